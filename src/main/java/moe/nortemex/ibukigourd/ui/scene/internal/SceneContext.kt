package moe.nortemex.ibukigourd.ui.scene.internal

import androidx.compose.ui.scene.ComposeScene
import moe.nortemex.ibukigourd.ui.platformcontext.MinecraftPlatformContext
import moe.nortemex.ibukigourd.ui.skia.SkiaSurface
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.Minecraft
import org.lwjgl.glfw.GLFWCharCallbackI

/**
 * Owns all mutable state for a single scene: the compose scene, the skia
 * surface backing it, and the Minecraft platform adapters.
 */
internal class SceneContext(
    val minecraft: Minecraft = mc,
    val surface: SkiaSurface = SkiaSurface(),
    val scene: ComposeScene,
    val platformContext: MinecraftPlatformContext,
    var scale: Float = Float.NaN,
    var charCallback: GLFWCharCallbackI? = null,
)
