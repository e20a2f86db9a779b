// Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider: only named as a type by this project.
package net.minecraft.commands;

/** A command source that can offer suggestions. */
public interface SharedSuggestionProvider {
}
