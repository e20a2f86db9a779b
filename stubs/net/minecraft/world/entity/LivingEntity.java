// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: only named as a type by this project.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

/** An entity that lives. */
public class LivingEntity extends Entity {
	public LivingEntity(EntityType<?> type, Component name) {
		super(type, name);
	}
}
