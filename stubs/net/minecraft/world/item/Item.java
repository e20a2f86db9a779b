// Stand-in for Minecraft's net.minecraft.world.item.Item: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/** A kind of item, known by its id. */
public class Item {
	private final Identifier id;

	public Item(Identifier id) {
		this.id = id;
	}

	public Identifier getId() { return id; }

	@Override
	public String toString() { return id.toString(); }
}
