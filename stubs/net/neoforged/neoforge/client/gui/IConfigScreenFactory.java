// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.IConfigScreenFactory: what a mod list's Config button opens.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
	/** The mod's config screen, returning to {@code modListScreen} when closed. */
	Screen createScreen(ModContainer container, Screen modListScreen);
}
