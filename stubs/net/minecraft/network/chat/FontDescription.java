// Stand-in for Minecraft's net.minecraft.network.chat.FontDescription: only named as a type by this project.
package net.minecraft.network.chat;

/** Which font a piece of text uses. */
public interface FontDescription {
}
