/*
 * Draws a Compose scene above all other content on the game window. Each render takes in pending
 * textures and item icons, advances toasts by the real time since the last frame, applies a
 * pending resize, sends the mouse as a move and draws the scene into the shared Skia surface.
 * render does nothing until init has made the scene. Resizes are only flagged and applied inside
 * render, which keeps scale in step for pointer positions.
 */
package moe.nortemex.ibukigourd.ui.overlay

import androidx.compose.foundation.LocalContextMenuRepresentation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalLocalization
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.asCoroutineDispatcher

import moe.nortemex.ibukigourd.ui.platformcontext.Material3ContextMenuRepresentation
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftClipboard
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftPlatformContext
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftPlatformLocalization
import moe.nortemex.ibukigourd.ui.preset.SkiaTextureHelper
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneHost.Companion.DENSITY_RATIO
import moe.nortemex.ibukigourd.ui.scene.ComposeSceneHost.Companion.FONT_SCALE
import moe.nortemex.ibukigourd.ui.skia.LocalSkiaSurface
import moe.nortemex.ibukigourd.ui.skia.SkiaSurface
import moe.nortemex.ibukigourd.ui.toast.ToastHandler
import moe.nortemex.ibukigourd.ui.util.render.SkiaItemRenderHelper
import moe.nortemex.ibukigourd.util.mc

import net.minecraft.client.gui.GuiGraphicsExtractor

import org.jetbrains.skiko.currentNanoTime

/**
 * Renders the overlay visual layer (e.g. [ToastHandler]) directly to the screen as the final
 * graphics layer — above all Minecraft screen content.
 *
 * Only pointer move events are forwarded to the Compose scene.
 */
object OverlayHost {

    /**
     * Backing surface shared with the composition through LocalSkiaSurface; it is resized to the
     * window's pixel size and drawn through on each render.
     */
    internal val surface = SkiaSurface()
    private val binding = MinecraftPlatformContext()

    private var scene: ComposeScene? = null
    /**
     * GUI scale from the last resize; it starts at 1 but is replaced before the first pointer
     * event, because init leaves a resize pending.
     */
    private var scale = 1.0f
    /**
     * Zero means no frame has run yet, so the first render skips the toast tick instead of passing
     * the whole time since an arbitrary clock origin.
     */
    private var lastNanoTime = 0L
    private var pendingResize = true

    fun init() {
        // Compose's work runs on the game's thread, as the render code assumes.
        scene = CanvasLayersComposeScene(coroutineContext = mc.asCoroutineDispatcher(), platformContext = binding).apply {
            setContent {
                CompositionLocalProvider(
                    LocalSkiaSurface provides surface,
                    LocalClipboard provides MinecraftClipboard,
                    LocalLocalization provides MinecraftPlatformLocalization,
                    LocalContextMenuRepresentation provides Material3ContextMenuRepresentation,
                ) {
                    MaterialTheme(colorScheme = ToastHandler.activeScheme) {
                        OverlayContainer()
                    }
                }
            }
        }
        pendingResize = true
    }

    /**
     * Only sets a flag, so several resizes between frames collapse into one resize on the next
     * render.
     */
    fun onWindowResized() { pendingResize = true }

    private fun resize() {
        val window = mc.window
        surface.resize(window.width, window.height)
        scene?.run {
            size = IntSize(window.width, window.height)
            scale = window.guiScale.toFloat()
            // Density grows with GUI scale, so a scale of 3 gives three times DENSITY_RATIO pixels
            // per dp.
            val newDensity = Density(density = DENSITY_RATIO * scale, fontScale = FONT_SCALE)
            density = newDensity
            // Keep the binding's WindowInfo in sync with the host picture.
            binding.windowInfo.containerSize = IntSize(window.width, window.height)
            binding.windowInfo.containerDpSize =
                with(newDensity) { IntSize(window.width, window.height).toSize().toDpSize() }
        }
    }

    fun render(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {
        val scene = scene ?: return
        // Textures and item icons prepared since the last frame are taken in before the scene
        // draws, as a screen's scene does; with no screen open nothing else takes them.
        SkiaItemRenderHelper.processOnRenderThread()
        SkiaTextureHelper.processOnRenderThread()
        val now = System.nanoTime()
        if (lastNanoTime != 0L) {
            // At 60 frames per second, now minus lastNanoTime is about 16,666,667 ns, so toasts
            // advance by about 16.7 ms.
            ToastHandler.tick((now - lastNanoTime).toDuration(DurationUnit.NANOSECONDS))
        }
        lastNanoTime = now

        if (pendingResize) {
            pendingResize = false
            resize()
        }

        scene.sendPointerEvent(
            eventType = PointerEventType.Move,
            position = Offset(mouseX * scale, mouseY * scale),
        )

        surface.update(guiGraphics) {
            // The scene draws onto the canvas that the surface passes in, timed by Skiko's clock
            // rather than the toast clock.
            scene.render(it, currentNanoTime())
        }
    }

    fun onClose() {
        scene?.close()
        surface.dispose()
        binding.resetCursors()
    }
}
