// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemModelResolver: only the members this project calls.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Fills an item render state for a stack. */
public class ItemModelResolver {
	public void updateForTopItem(TrackingItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity owner, int seed) {
		// Only the stack is used here; the game also uses the context, level, owner and seed to
		// pick the model.
		state.update(stack);
	}
}
