// Stand-in for Minecraft's net.minecraft.client.gui.screens.ConfirmLinkScreen: only the members this project calls.
// Enter or a click on "Yes" confirms, Escape or a click on "No" refuses.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** Asks whether to open a link. */
public class ConfirmLinkScreen extends Screen {
	private final BooleanConsumer callback;
	private final String url;

	/**
	 * This stub ignores the trusted flag; in the game, a false value makes the screen add a
	 * warning against opening links from untrusted sources.
	 */
	public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
		super(Component.translatableWithFallback("chat.link.confirm", "Are you sure you want to open the following website?"));
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.fill(0, 0, width, height, 0xC0101010);
		g.text(font, "Open this link?", 20, height / 2 - 30, 0xFFFFFFFF, true);
		g.text(font, url, 20, height / 2 - 16, 0xFF8080FF, true);
		g.fill(width / 2 - 70, height / 2 + 10, width / 2 - 10, height / 2 + 30, 0xFF505050);
		g.fill(width / 2 + 10, height / 2 + 10, width / 2 + 70, height / 2 + 30, 0xFF505050);
		g.text(font, "Yes", width / 2 - 49, height / 2 + 16, 0xFFFFFFFF, true);
		g.text(font, "No", width / 2 + 34, height / 2 + 16, 0xFFFFFFFF, true);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
		if (e.y() < height / 2.0 + 10 || e.y() >= height / 2.0 + 30) return false;
		if (e.x() >= width / 2.0 - 70 && e.x() < width / 2.0 - 10) callback.accept(true);
		else if (e.x() >= width / 2.0 + 10 && e.x() < width / 2.0 + 70) callback.accept(false);
		else return false;
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent e) {
		if (e.key() == GLFW.GLFW_KEY_ENTER) callback.accept(true);
		else if (e.key() == GLFW.GLFW_KEY_ESCAPE) callback.accept(false);
		else return false;
		return true;
	}
}
