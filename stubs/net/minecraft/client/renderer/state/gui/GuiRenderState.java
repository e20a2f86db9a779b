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

	/** The submitted GUI elements (quads), in order. */
	public List<GuiElementRenderState> getElements() {
		List<GuiElementRenderState> out = new ArrayList<>();
		for (Object o : submitted) if (o instanceof GuiElementRenderState e) out.add(e);
		return out;
	}

	public void reset() { submitted.clear(); }
}
