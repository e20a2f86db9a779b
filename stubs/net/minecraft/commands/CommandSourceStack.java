// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: only named as a type by this project.
package net.minecraft.commands;

/** Who runs a command. */
public class CommandSourceStack implements SharedSuggestionProvider {
}
