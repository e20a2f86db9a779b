/*
 * Lets GUI text be placed at float x/y positions: each setter stores a value and flags that axis
 * as set, and the argument hook applies only the flagged axes when the text is prepared, so
 * setting only x leaves the original y argument as it was.
 */
package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.render.extension.state.GuiTextRenderStateExtensions;

import net.minecraft.client.renderer.state.gui.GuiTextRenderState;

import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Mixin for {@link GuiTextRenderState} to support direct float x/y coordinates.
 * <p>
 * Once a float coordinate has been set, it replaces the corresponding x/y argument
 * passed to `Font.prepareText` in `ensurePrepared()`.
 */
@Mixin(GuiTextRenderState.class)
@Implements(@Interface(iface = GuiTextRenderStateExtensions.class, prefix = "ibukigourd$"))
public class GuiTextRenderStateMixin {

    @Unique
    private float ibukigourd$x, ibukigourd$y;

    /**
     * Separate flags are needed because 0 is a valid coordinate and cannot mean "unset"; nothing
     * here clears them once set.
     */
    @Unique
    private boolean ibukigourd$xInitialized = false, ibukigourd$yInitialized = false;

    @Unique
    public float ibukigourd$getXF() {
        return ibukigourd$x;
    }

    @Unique
    public void ibukigourd$setXF(float x) {
        ibukigourd$x = x;
        ibukigourd$xInitialized = true;
    }

    @Unique
    public float ibukigourd$getYF() {
        return ibukigourd$y;
    }

    @Unique
    public void ibukigourd$setYF(float y) {
        ibukigourd$y = y;
        ibukigourd$yInitialized = true;
    }

    @ModifyArgs(method = "ensurePrepared", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Font;prepareText(Lnet/minecraft/util/FormattedCharSequence;FFIZZI)Lnet/minecraft/client/gui/Font$PreparedText;"))
    private void ensurePrepared(Args args) {
        // In prepareText(sequence, float, float, int, boolean, boolean, int), index 0 is the text,
        // 1 is x and 2 is y.
        if (ibukigourd$xInitialized) args.set(1, ibukigourd$x);
        if (ibukigourd$yInitialized) args.set(2, ibukigourd$y);
    }

}
