/*
 * Turns each GLFW mouse callback into a MouseEvent context that carries the current key
 * environment. A button change goes to the Pressed or Released listeners and then to InputHandler,
 * so keybinds can name mouse buttons. A move always fires Moving, and also fires Dragging while
 * the game reports a held button. A scroll fires Scrolling.
 */
package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.event.events.client.input.MouseEvent;
import moe.nortemex.ibukigourd.input.InputHandler;
import moe.nortemex.ibukigourd.input.KeyCode;
import moe.nortemex.ibukigourd.input.KeyEnvironmentKt;

import net.minecraft.client.MouseHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link MouseHandler}: fires the mod's {@link MouseEvent}s before the game handles the
 * input. A cancelled button or scroll context keeps it from the game (and the screen); a button
 * that goes through reaches the mod's keybinds too.
 */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    /**
     * This is the game's record of the held button. Any value of 0 or more makes a move count as a
     * drag.
     */
    @Shadow
    private int activeButton;

    @Inject(method = "onButton", at = @At("HEAD"), cancellable = true)
    private void onButton(int button, int action, int modifiers, CallbackInfo ci) {
        // Any action other than GLFW_PRESS is treated as a release.
        boolean pressed = action == GLFW.GLFW_PRESS;
        KeyCode keyCode = KeyCode.fromCode(button);
        MouseEvent.MouseKeyContext context = new MouseEvent.MouseKeyContext(keyCode, modifiers, pressed, keyCode.getKeyName(), KeyEnvironmentKt.currentEnv());
        (pressed ? MouseEvent.Pressed : MouseEvent.Released).getInvoker().invoke(context);
        // A cancelled context returns before InputHandler, so InputHandler's held set is not
        // updated for this button.
        if (context.isCancelled()) {
            ci.cancel();
            return;
        }
        InputHandler.INSTANCE.onKey(keyCode, pressed);
    }

    @Inject(method = "onMove", at = @At("HEAD"))
    private void onMove(double x, double y, CallbackInfo ci) {
        // Moving fires for every move, with the coordinates exactly as the callback received them.
        // It cannot be cancelled.
        MouseEvent.Moving.getInvoker().invoke(new MouseEvent.MovingContext(x, y, KeyEnvironmentKt.currentEnv()));
        // Dragging fires in addition to Moving and reports the held button as a KeyCode.
        if (activeButton >= 0) {
            KeyCode keyCode = KeyCode.fromCode(activeButton);
            MouseEvent.Dragging.getInvoker().invoke(new MouseEvent.DraggingContext(keyCode, keyCode.getKeyName(), x, y, KeyEnvironmentKt.currentEnv()));
        }
    }

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void onScroll(double dx, double dy, CallbackInfo ci) {
        MouseEvent.ScrollingContext context = new MouseEvent.ScrollingContext(dx, dy, KeyEnvironmentKt.currentEnv());
        MouseEvent.Scrolling.getInvoker().invoke(context);
        // Only the context's cancel flag decides whether the game's own scroll handling is
        // skipped.
        if (context.isCancelled()) ci.cancel();
    }

}
