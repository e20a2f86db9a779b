// Stand-in for Minecraft's net.minecraft.client.renderer.item.TrackingItemStackRenderState: only the members this project calls.
// The stand-in has no item models: an item is drawn as a solid square in a colour derived from its id.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemStack;

/** What an item looks like when drawn. */
public class TrackingItemStackRenderState {
	private ItemStack stack = ItemStack.EMPTY;

	void update(ItemStack stack) {
		this.stack = stack;
	}

	/** The item's placeholder colour (opaque ARGB), or 0 for no item. */
	public int placeholderColor() {
		if (stack.isEmpty()) return 0;
		int h = stack.getItem().toString().hashCode();
		// mix and keep it reasonably bright so it stands out on dark backgrounds
		h ^= h >>> 13;
		return 0xFF000000 | (h & 0x7F7F7F) + 0x404040;
	}
}
