// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: only named as a type by this project.
package net.minecraft.client.multiplayer

import net.minecraft.world.level.Level

/** The client's world (the stand-in never has one). */
class ClientLevel : Level()
