// Stand-in for Minecraft's net.minecraft.network.chat.Component: only the members this project calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** A tree of text: own contents and style, then sibling components. */
public interface Component extends FormattedText {
	Style getStyle();

	ComponentContents getContents();

	List<Component> getSiblings();

	/** The contents followed by every sibling's string. */
	@Override
	default String getString() {
		StringBuilder sb = new StringBuilder(getContents().text());
		for (Component c : getSiblings()) sb.append(c.getString());
		return sb.toString();
	}

	/** One component per non-empty piece of text, each with its full (inherited) style and no siblings. */
	default List<Component> toFlatList() {
		List<Component> out = new ArrayList<>();
		flatten(this, Style.EMPTY, out);
		return out;
	}

	private static void flatten(Component c, Style parent, List<Component> out) {
		Style style = c.getStyle().applyTo(parent);
		String text = c.getContents().text();
		if (!text.isEmpty()) out.add(MutableComponent.create(PlainTextContents.create(text)).setStyle(style));
		for (Component s : c.getSiblings()) flatten(s, style, out);
	}

	static MutableComponent empty() {
		return MutableComponent.create(PlainTextContents.EMPTY);
	}

	static MutableComponent literal(String text) {
		return MutableComponent.create(PlainTextContents.create(text));
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, fallback, args));
	}
}
