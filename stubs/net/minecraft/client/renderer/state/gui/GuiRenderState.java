// Stand-in for Minecraft's net.minecraft.client.renderer.state.gui.GuiRenderState: only the members this project calls.
// It records what a frame submits, in order; the stand-in compositor draws it.
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Everything the GUI submitted for the current frame. */
public class GuiRenderState {
	private final List<Object> submitted = new ArrayList<>();

	public void addGuiElement(GuiElementRenderState state) { submitted.add(state); }

	public void addItem(GuiItemRenderState state) { submitted.add(state); }

	public void addText(GuiTextRenderState state) { submitted.add(state); }

	/** All submitted states in submission order (elements, items and texts mixed). */
	public List<Object> getSubmitted() { return Collections.unmodifiableList(submitted); }

	public List<GuiElementRenderState> getElements() { return only(GuiElementRenderState.class); }

	public List<GuiItemRenderState> getItems() { return only(GuiItemRenderState.class); }

	public List<GuiTextRenderState> getTexts() { return only(GuiTextRenderState.class); }

	public void reset() { submitted.clear(); }

	private <T> List<T> only(Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Object o : submitted) if (type.isInstance(o)) out.add(type.cast(o));
		return out;
	}
}
