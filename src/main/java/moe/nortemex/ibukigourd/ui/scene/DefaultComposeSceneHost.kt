package moe.nortemex.ibukigourd.ui.scene

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.navigationevent.NavigationEventInput
import kotlinx.coroutines.asCoroutineDispatcher
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.ui.platformcontext.IGCompositionLocalProvider
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftPlatformContext
import moe.nortemex.ibukigourd.ui.scene.internal.SceneContext
import moe.nortemex.ibukigourd.ui.scene.internal.SceneInputBridge
import moe.nortemex.ibukigourd.ui.scene.internal.SceneLifecycle
import moe.nortemex.ibukigourd.ui.scene.internal.SceneRenderer
import moe.nortemex.ibukigourd.ui.skia.LocalSkiaSurface
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.input.KeyEvent
import net.minecraft.client.input.MouseButtonEvent
import org.lwjgl.glfw.GLFW

/**
 * The standard [ComposeSceneHost]: one Compose scene with its own Skia surface, the Minecraft
 * platform adapters, a popup host and the theme from IGConfig.
 */
class DefaultComposeSceneHost(content: @Composable () -> Unit) : ComposeSceneHost {
    /**
     * One platform context is shared by the scene and the back dispatcher, so back handlers in the
     * composition reach backInput.
     */
    private val platformContext = MinecraftPlatformContext()
    private val ctx = SceneContext(
        // Compose's work runs on the game's thread, as the render and input code assume.
        scene = CanvasLayersComposeScene(coroutineContext = mc.asCoroutineDispatcher(), platformContext = platformContext),
        platformContext = platformContext,
    )
    /**
     * Lifecycle, rendering and input all work on the same SceneContext.
     */
    private val lifecycle = SceneLifecycle(ctx)
    private val renderer = SceneRenderer(ctx)
    private val bridge = SceneInputBridge(ctx)

    // Esc the scene leaves unused goes to Compose's back handling, where dialogs listen for it, as
    // in a desktop window; with no listener it stays free to close the screen.
    private val backInput = object : NavigationEventInput() {
        var hasListeners = false

        override fun onHasEnabledHandlersChanged(hasEnabledHandlers: Boolean) {
            hasListeners = hasEnabledHandlers
        }

        // Reports true only when an enabled handler existed and was given the back event.
        fun escape(): Boolean = hasListeners.also { if (it) dispatchOnBackCompleted() }
    }
    private val backDispatcher = platformContext.architectureComponentsOwner.navigationEventDispatcherOwner.navigationEventDispatcher

    init {
        // Paired with removeInput in onClose.
        backDispatcher.addInput(backInput)
        // The popup host is remembered inside this scene's composition, so it lives and dies with
        // this scene.
        ctx.scene.setContent {
            IGCompositionLocalProvider(
                LocalSkiaSurface provides ctx.surface,
                LocalPopupHost provides remember { PopupHostState() },
            ) {
                IGTheme {
                    content()
                    // Composed after the content and inside the theme, so popups draw above the
                    // content and use its colours.
                    PopupHostOverlay()
                }
            }
        }
    }

    override fun init() = lifecycle.init()
    override fun onClose() {
        backDispatcher.removeInput(backInput)
        lifecycle.onClose()
    }
    override fun extractRenderState(guiGraphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) =
        renderer.render(guiGraphics, mouseX, mouseY, partialTick)
    override fun mouseClicked(event: MouseButtonEvent): Boolean = bridge.mouseClicked(event)
    override fun mouseReleased(event: MouseButtonEvent): Boolean = bridge.mouseReleased(event)
    override fun mouseScrolled(mouseX: Double, mouseY: Double, scrollX: Double, scrollY: Double): Boolean =
        bridge.mouseScrolled(mouseX, mouseY, scrollX, scrollY)
    override fun keyPressed(event: KeyEvent): Boolean =
        bridge.keyPressed(event) || event.key() == GLFW.GLFW_KEY_ESCAPE && backInput.escape()
    override fun keyReleased(event: KeyEvent): Boolean = bridge.keyReleased(event)
}

/**
 * MaterialTheme in IGConfig's light mode and seed colour; both are re-read every frame, so a
 * change in the settings shows at once.
 */
@Composable
internal fun IGTheme(content: @Composable () -> Unit) {
    var light by remember { mutableStateOf(IGConfig.Gui.Theme.lightMode) }
    var seed by remember { mutableStateOf(IGConfig.Gui.Theme.colorSchemeSeed.value) }
    LaunchedEffect(Unit) {
        // Polled on each frame. Writing an equal value does not trigger recomposition.
        while (true) withFrameNanos {
            light = IGConfig.Gui.Theme.lightMode
            seed = IGConfig.Gui.Theme.colorSchemeSeed.value
        }
    }
    // The scheme is rebuilt only when light or seed changes.
    MaterialTheme(colorScheme = remember(light, seed) { seedColorScheme(Color(seed), light) }, content = content)
}

/**
 * A colour scheme whose primary roles are derived from [seed]; the other roles keep Material's
 * baseline.
 */
internal fun seedColorScheme(seed: Color, light: Boolean): ColorScheme =
    if (light) lightColorScheme(
        primary = lerp(seed, Color.Black, 0.2f),
        primaryContainer = lerp(seed, Color.White, 0.7f),
        onPrimaryContainer = lerp(seed, Color.Black, 0.7f),
        secondaryContainer = lerp(seed, Color.White, 0.8f),
        surfaceTint = seed,
    ) else darkColorScheme(
        primary = lerp(seed, Color.White, 0.45f),
        onPrimary = lerp(seed, Color.Black, 0.7f),
        primaryContainer = lerp(seed, Color.Black, 0.5f),
        onPrimaryContainer = lerp(seed, Color.White, 0.8f),
        secondaryContainer = lerp(seed, Color.Black, 0.6f),
        surfaceTint = seed,
    )
