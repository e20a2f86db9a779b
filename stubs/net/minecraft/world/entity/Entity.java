// Stand-in for Minecraft's net.minecraft.world.entity.Entity: only the members this project calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;

/** Something in the world with a type, a UUID and a name. */
public class Entity {
	private final EntityType<?> type;
	private final UUID uuid = UUID.randomUUID();
	private final Component name;

	public Entity(EntityType<?> type, Component name) {
		this.type = type;
		this.name = name;
	}

	public EntityType<?> getType() { return type; }

	public UUID getUUID() { return uuid; }

	/**
	 * Plain name; Minecraft adds team format, hover and insertion.
	 */
	public Component getDisplayName() { return name; }
}
