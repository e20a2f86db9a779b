// Stand-in for Minecraft's net.minecraft.network.chat.Style: only the members this project calls.
// The fields are read through getters (Kotlin sees them as properties color, bold, …), which real
// Minecraft gives the project through access transformers.
package net.minecraft.network.chat;

import java.util.Objects;

/** Immutable text style; a null field means "inherit from the parent". */
public final class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null, null, null, null);

	private final TextColor color;
	private final Integer shadowColor;
	private final Boolean bold, italic, underlined, strikethrough, obfuscated;
	private final ClickEvent clickEvent;
	private final HoverEvent hoverEvent;
	private final String insertion;
	private final FontDescription font;

	public Style(TextColor color, Integer shadowColor, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
			Boolean obfuscated, ClickEvent clickEvent, HoverEvent hoverEvent, String insertion, FontDescription font) {
		this.color = color;
		this.shadowColor = shadowColor;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
		this.clickEvent = clickEvent;
		this.hoverEvent = hoverEvent;
		this.insertion = insertion;
		this.font = font;
	}

	public TextColor getColor() { return color; }
	public Integer getShadowColor() { return shadowColor; }
	/**
	 * These getters return the stored Boolean, which is null when the field is unset; Minecraft's
	 * isBold and its siblings return false in that case.
	 */
	public Boolean getBold() { return bold; }
	public Boolean getItalic() { return italic; }
	public Boolean getUnderlined() { return underlined; }
	public Boolean getStrikethrough() { return strikethrough; }
	public Boolean getObfuscated() { return obfuscated; }
	public ClickEvent getClickEvent() { return clickEvent; }
	public HoverEvent getHoverEvent() { return hoverEvent; }
	public String getInsertion() { return insertion; }
	public FontDescription getFont() { return font; }

	/**
	 * Each with* call here builds a new Style even when the value is unchanged, and a style
	 * cleared back to all nulls is not EMPTY by identity. Minecraft's versions return this for an
	 * unchanged value and EMPTY when clearing leaves nothing set. Both still compare equal through
	 * equals.
	 */
	public Style withColor(TextColor c) { return new Style(c, shadowColor, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withBold(Boolean b) { return new Style(color, shadowColor, b, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withItalic(Boolean b) { return new Style(color, shadowColor, bold, b, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withUnderlined(Boolean b) { return new Style(color, shadowColor, bold, italic, b, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withStrikethrough(Boolean b) { return new Style(color, shadowColor, bold, italic, underlined, b, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withObfuscated(Boolean b) { return new Style(color, shadowColor, bold, italic, underlined, strikethrough, b, clickEvent, hoverEvent, insertion, font); }
	public Style withClickEvent(ClickEvent e) { return new Style(color, shadowColor, bold, italic, underlined, strikethrough, obfuscated, e, hoverEvent, insertion, font); }
	public Style withHoverEvent(HoverEvent e) { return new Style(color, shadowColor, bold, italic, underlined, strikethrough, obfuscated, clickEvent, e, insertion, font); }
	public Style withInsertion(String s) { return new Style(color, shadowColor, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, s, font); }
	public Style withFont(FontDescription f) { return new Style(color, shadowColor, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, f); }

	/** This style laid over {@code parent}: each unset field takes the parent's value. */
	public Style applyTo(Style parent) {
		if (this == EMPTY) return parent;
		if (parent == EMPTY) return this;
		return new Style(color != null ? color : parent.color, shadowColor != null ? shadowColor : parent.shadowColor,
				bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
				underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
				obfuscated != null ? obfuscated : parent.obfuscated, clickEvent != null ? clickEvent : parent.clickEvent,
				hoverEvent != null ? hoverEvent : parent.hoverEvent, insertion != null ? insertion : parent.insertion,
				font != null ? font : parent.font);
	}

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(shadowColor, s.shadowColor)
				&& Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
				&& Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated)
				&& Objects.equals(clickEvent, s.clickEvent) && Objects.equals(hoverEvent, s.hoverEvent)
				&& Objects.equals(insertion, s.insertion) && Objects.equals(font, s.font);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, shadowColor, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}
}
