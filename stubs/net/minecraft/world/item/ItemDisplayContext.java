// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext: only the members this project calls.
package net.minecraft.world.item;

/** Where an item is being shown. */
public enum ItemDisplayContext {
	GUI
}
