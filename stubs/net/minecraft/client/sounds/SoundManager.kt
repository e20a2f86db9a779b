// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: only named as a type by this project.
package net.minecraft.client.sounds

/** Plays sounds (the stand-in has no audio). */
class SoundManager
