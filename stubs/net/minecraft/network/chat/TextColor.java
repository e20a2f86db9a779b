// Stand-in for Minecraft's net.minecraft.network.chat.TextColor: only the members this project calls.
package net.minecraft.network.chat;

/** An RGB text colour (no alpha). */
public final class TextColor {
	private final int value;

	private TextColor(int value) {
		this.value = value & 0xFFFFFF;
	}

	public static TextColor fromRgb(int rgb) {
		return new TextColor(rgb);
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextColor t && t.value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	/**
	 * Always hex; Minecraft prints named colours by name.
	 */
	@Override
	public String toString() {
		return String.format("#%06X", value);
	}
}
