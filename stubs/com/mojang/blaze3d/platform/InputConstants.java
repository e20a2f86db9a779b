// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: only the members this project calls.
// Key names follow the game's scheme (key.keyboard.a, key.keyboard.left.shift, key.keyboard.keypad.0,
// key.mouse.left, key.mouse.4 …), derived from the GLFW constant names.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** Key names and codes. */
public final class InputConstants {
	public static final Key UNKNOWN = new Key(Type.KEYSYM, -1, "key.keyboard.unknown");
	private static final Map<String, Key> NAME_MAP = new HashMap<>();

	static {
		NAME_MAP.put(UNKNOWN.getName(), UNKNOWN);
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

	/** Whether the keyboard key is held now (as the stand-in's keyboard handler saw it). */
	public static boolean isKeyDown(Window window, int key) {
		return Minecraft.getInstance().getKeyboardHandler().isKeyDown(key);
	}

	/** Kinds of keys. */
	public enum Type {
		KEYSYM("key.keyboard"), MOUSE("key.mouse");

		private final String prefix;
		private final Map<Integer, Key> byCode = new HashMap<>();

		Type(String prefix) {
			this.prefix = prefix;
		}

		private void add(int code, String name) {
			Key k = new Key(this, code, name);
			byCode.put(code, k);
			NAME_MAP.put(name, k);
		}

		public Key getOrCreate(int code) {
			return byCode.computeIfAbsent(code, c -> new Key(this, c, prefix + "." + c));
		}
	}

	/** A key: its kind, code and name. */
	public static final class Key {
		private final Type type;
		private final int value;
		private final String name;

		Key(Type type, int value, String name) {
			this.type = type;
			this.value = value;
			this.name = name;
		}

		public Type getType() { return type; }

		public int getValue() { return value; }

		public String getName() { return name; }

		public Component getDisplayName() { return Component.translatable(name); }

		@Override
		public String toString() { return name; }
	}
}
