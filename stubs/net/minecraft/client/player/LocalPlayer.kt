// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: only the members this project calls.
package net.minecraft.client.player

import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.network.chat.Component
import net.minecraft.resources.Identifier
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

/** The client's own player and its connection. */
class LocalPlayer(val connection: ClientPacketListener) :
	LivingEntity(EntityType<LocalPlayer>(Identifier.withDefaultNamespace("player")), Component.literal("Player"))
