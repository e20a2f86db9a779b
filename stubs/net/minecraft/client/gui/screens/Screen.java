// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: only the members this project calls and
// the hooks its screens override; the stand-in game calls them where the real game would.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/** A GUI screen, sized in GUI units. */
public abstract class Screen {
	protected final Component title;
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) {
		this.title = title;
	}

	/** The tooltip lines of an item (the stand-in has only the item's name). */
	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
		return List.of(stack.getHoverName());
	}

	/** Called by Minecraft.setScreen: binds the screen to the client and lays it out at the GUI-scaled size. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.getFont();
		this.width = width;
		this.height = height;
		init();
	}

	/** Lays out the screen's content. */
	protected void init() {
	}

	/** The window was resized: takes the new GUI size and lays out again. */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	/** Called when this screen stops being the open screen. */
	public void removed() {
	}

	/** Closes the screen (Escape does this). */
	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean isPauseScreen() { return true; }

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

	public boolean mouseReleased(MouseButtonEvent event) { return false; }

	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

	public boolean keyPressed(KeyEvent event) {
		// Escape always closes here; the game first checks shouldCloseOnEsc(), which a screen can
		// override to stay open.
		if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
			onClose();
			return true;
		}
		return false;
	}

	public boolean keyReleased(KeyEvent event) { return false; }

	/** The stand-in's GLFW char callback hands typed characters here (a Compose screen installs its own callback). */
	public boolean charTyped(CharacterEvent event) { return false; }
}
