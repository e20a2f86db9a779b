package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.input.InputHandler;
import moe.nortemex.ibukigourd.input.KeyCode;

import net.minecraft.client.KeyboardHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link KeyboardHandler}: the mod's keybinds see every key the game receives, before
 * the screen does.
 */
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin {

    /**
     * Press and repeat both count as pressed, and InputHandler ignores repeats of a held key.
     * Nothing is cancelled, so the game still receives every key.
     */
    @Inject(method = "keyPress", at = @At("HEAD"))
    private void keyPress(int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        InputHandler.INSTANCE.onKey(KeyCode.fromCode(key), action != GLFW.GLFW_RELEASE);
    }

}
