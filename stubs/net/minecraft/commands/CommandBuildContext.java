// Stand-in for Minecraft's net.minecraft.commands.CommandBuildContext: only named as a type by this project.
package net.minecraft.commands;

/** Context handed to command registration. */
public interface CommandBuildContext {
}
