// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: only the members this project calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** A component whose style and siblings can be changed. */
public final class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	private MutableComponent(ComponentContents contents) {
		this.contents = contents;
	}

	public static MutableComponent create(ComponentContents contents) {
		return new MutableComponent(contents);
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> op) {
		return setStyle(op.apply(style));
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	@Override
	public Style getStyle() { return style; }

	@Override
	public ComponentContents getContents() { return contents; }

	@Override
	public List<Component> getSiblings() { return siblings; }

	/**
	 * This stub returns the plain text; Minecraft's toString gives a debug form listing contents,
	 * style and siblings.
	 */
	@Override
	public String toString() { return getString(); }
}
