// Stand-in for Minecraft's net.minecraft.client.gui.screens.PauseScreen: the game menu that Escape opens in game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** The game menu; Escape closes it. */
public class PauseScreen extends Screen {
	public PauseScreen() {
		super(Component.translatableWithFallback("menu.game", "Game Menu"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.fill(0, 0, width, height, 0x80101010);
		g.text(font, title.getString(), (width - font.width(title)) / 2, 40, 0xFFFFFFFF, true);
	}
}
