package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.render.extension.state.GuiItemRenderStateExtensions;

import net.minecraft.client.renderer.state.gui.GuiItemRenderState;

import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Mixin for {@link GuiItemRenderState} to carry a tint colour set through
 * {@code setColor}; white (the default) leaves the item unchanged.
 */
@Mixin(GuiItemRenderState.class)
@Implements(@Interface(iface = GuiItemRenderStateExtensions.class, prefix = "ibukigourd$"))
public class GuiItemRenderStateMixin {

    /**
     * Opaque white. Multiplying by it leaves the image as it was, so items never given a tint draw
     * as before.
     */
    @Unique
    private int ibukigourd$color = 0xFFFFFFFF;

    /**
     * The ibukigourd$ prefix maps these methods onto GuiItemRenderStateExtensions' getColor and
     * setColor.
     */
    @Unique
    public int ibukigourd$getColor() {
        return ibukigourd$color;
    }

    @Unique
    public void ibukigourd$setColor(int color) {
        ibukigourd$color = color;
    }

}
