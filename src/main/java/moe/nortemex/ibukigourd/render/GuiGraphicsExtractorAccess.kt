package moe.nortemex.ibukigourd.render

import java.lang.reflect.Field
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.renderer.state.gui.GuiRenderState

// The two fields are private in GuiGraphicsExtractor; they are looked up once by name.
private val guiRenderStateField: Field =
	GuiGraphicsExtractor::class.java.getDeclaredField("guiRenderState").apply { isAccessible = true }
/**
 * Resolved on first use of this file, so a missing field throws NoSuchFieldException there rather
 * than in a later draw.
 */
private val scissorStackField: Field =
	GuiGraphicsExtractor::class.java.getDeclaredField("scissorStack").apply { isAccessible = true }

/** The render state this extractor submits to, for pushing custom GUI elements. */
fun GuiGraphicsExtractor.getRenderState(): GuiRenderState = guiRenderStateField.get(this) as GuiRenderState

/** The innermost scissor rectangle in force, or null when nothing is clipped. */
fun GuiGraphicsExtractor.peekScissorRect(): ScreenRectangle? =
	(scissorStackField.get(this) as GuiGraphicsExtractor.ScissorStack).peek()
