// Stand-in for Minecraft's net.minecraft.world.item.ItemStackTemplate: only the members this project calls.
package net.minecraft.world.item;

/** An immutable description of a non-empty stack (item and count), as hover events carry it. */
public record ItemStackTemplate(Item item, int count) {
	public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
		if (stack.isEmpty()) throw new IllegalArgumentException("empty stack");
		return new ItemStackTemplate(stack.getItem(), stack.getCount());
	}

	public ItemStack create() {
		return new ItemStack(item, count);
	}
}
