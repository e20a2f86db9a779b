// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: only the members this project calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A count of one item, with its data components. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private final int count;
	private final Map<String, Object> components = new LinkedHashMap<>();

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() { return item; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public boolean isEmpty() { return item == null || count <= 0; }

	/** The item's name, e.g. item.minecraft.apple (falls back to the id's path). */
	public Component getHoverName() {
		if (isEmpty()) return Component.empty();
		Identifier id = item.getId();
		// Ignores custom_name, which Minecraft shows first.
		return Component.translatableWithFallback(id.toLanguageKey("item"), id.getPath());
	}

	public Map<String, Object> getComponents() { return components; }

	/** Enchanted look; set through the "enchantment_glint_override" component. */
	public boolean hasFoil() { return Boolean.TRUE.equals(components.get("enchantment_glint_override")); }

	@Override
	public String toString() { return count + " " + item; }
}
