/*
 * Declares what a Minecraft screen calls on a Compose scene: the init and onClose lifecycle calls,
 * per-frame render extraction with the mouse position and partial tick, and mouse click, release
 * and scroll and key press and release events. Each input method returns a Boolean.
 */
package moe.nortemex.ibukigourd.ui.scene

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent

/**
 * Bridges a Compose content function into a Minecraft [net.minecraft.client.gui.screens.Screen].
 */
interface ComposeSceneHost {
    fun init()
    fun onClose()
    fun extractRenderState(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float)
    fun mouseClicked(event: MouseButtonEvent): Boolean
    fun mouseReleased(event: MouseButtonEvent): Boolean
    fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean
    fun keyPressed(event: KeyEvent): Boolean
    fun keyReleased(event: KeyEvent): Boolean

    companion object {
        /**
         * These constants are on the companion, so implementations and callers share one density
         * ratio and one font scale factor.
         */
        const val DENSITY_RATIO = 0.35f
        const val FONT_SCALE = 1.05f
    }
}
