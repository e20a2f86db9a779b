// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: only the members this project calls.
// Key names follow the game's scheme (key.keyboard.a, key.keyboard.left.shift, key.keyboard.keypad.0,
// key.mouse.left, key.mouse.4 …), derived from the GLFW constant names.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

/** Key names and codes. */
public final class InputConstants {
	public static final Key UNKNOWN = new Key(-1, "key.keyboard.unknown");
	private static final Map<String, Key> NAME_MAP = new HashMap<>();

	static {
		NAME_MAP.put(UNKNOWN.name, UNKNOWN);
		for (Field f : GLFW.class.getFields()) {
			String n = f.getName();
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
			try {
				if (n.startsWith("GLFW_KEY_") && !n.equals("GLFW_KEY_LAST") && !n.equals("GLFW_KEY_UNKNOWN")) {
					String s = n.substring(9).toLowerCase(Locale.ROOT).replace("kp_", "keypad_").replace("super", "win").replace('_', '.');
					Type.KEYSYM.add(f.getInt(null), "key.keyboard." + s);
				} else if (n.matches("GLFW_MOUSE_BUTTON_\\d")) {
					int b = f.getInt(null);
					Type.MOUSE.add(b, "key.mouse." + switch (b) {
						case 0 -> "left";
						case 1 -> "right";
						case 2 -> "middle";
						default -> String.valueOf(b + 1);
					});
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private InputConstants() {
	}

	/** The key with this name; names like key.keyboard.123 give that code. */
	public static Key getKey(String name) {
		Key k = NAME_MAP.get(name);
		if (k != null) return k;
		for (Type t : Type.values()) {
			if (name.startsWith(t.prefix + ".")) {
				try {
					return t.getOrCreate(Integer.parseInt(name.substring(t.prefix.length() + 1)));
				} catch (NumberFormatException ignored) {
					// fall through to the error below
				}
			}
		}
		throw new IllegalArgumentException("Unknown key name: " + name);
	}

	/** Kinds of keys. */
	private enum Type {
		KEYSYM("key.keyboard"), MOUSE("key.mouse");

		private final String prefix;
		private final Map<Integer, Key> byCode = new HashMap<>();

		Type(String prefix) {
			this.prefix = prefix;
		}

		private void add(int code, String name) {
			Key k = new Key(code, name);
			byCode.put(code, k);
			NAME_MAP.put(name, k);
		}

		private Key getOrCreate(int code) {
			return byCode.computeIfAbsent(code, c -> new Key(c, prefix + "." + c));
		}
	}

	/** A key: its code and name. */
	public static final class Key {
		private final int value;
		private final String name;

		Key(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() { return value; }

		@Override
		public String toString() { return name; }
	}
}
