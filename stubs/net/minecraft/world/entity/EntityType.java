// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A kind of entity, known by its id. */
public final class EntityType<T extends Entity> {
	private final Identifier id;

	public EntityType(Identifier id) {
		this.id = id;
	}

	/** The type's name, e.g. entity.minecraft.pig (falls back to the id's path). */
	public Component getDescription() {
		// Fallback only here; Minecraft's has none, showing the raw key.
		return Component.translatableWithFallback(id.toLanguageKey("entity"), id.getPath());
	}

	@Override
	public String toString() { return id.toString(); }
}
