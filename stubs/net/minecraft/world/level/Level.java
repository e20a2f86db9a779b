// Stand-in for Minecraft's net.minecraft.world.level.Level: only named as a type by this project.
package net.minecraft.world.level;

/** A world. The stand-in has none; the client's level stays null. */
public class Level {
}
