package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.render.extension.state.GuiItemRenderStateExtensions;

import net.minecraft.client.gui.render.GuiRenderer;
import net.minecraft.client.renderer.state.gui.GuiItemRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin for {@link GuiRenderer}: a queued GUI item is drawn under the tint that
 * {@link GuiItemRenderStateMixin} carries instead of plain white.
 */
@Mixin(GuiRenderer.class)
public class GuiRendererMixin {

    @Shadow
    private int multiply(int p, int k) {
        throw new AssertionError();
    }

    /**
     * Replaces drawItem's multiply call. The white argument is ignored and the item's tint is used
     * instead; item is drawItem's own parameter, appended after the call's arguments.
     */
    @Redirect(method = "drawItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/render/GuiRenderer;multiply(II)I"))
    private int drawItem(GuiRenderer renderer, int image, int white, GuiItemRenderState item) {
        return multiply(image, ((GuiItemRenderStateExtensions) (Object) item).getColor());
    }

}
