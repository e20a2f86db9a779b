/*
 * Drives the client's lifecycle and tick events by passing the Minecraft instance to each event's
 * invoker. The overlay draws each frame, using the graphics and mouse position that the frame
 * extraction already computed.
 */
package moe.nortemex.ibukigourd.mixin.client;

import moe.nortemex.ibukigourd.event.events.client.ClientLifecycleEvent;
import moe.nortemex.ibukigourd.event.events.client.ClientTickEvent;
import moe.nortemex.ibukigourd.ui.ComposeScreen;
import moe.nortemex.ibukigourd.ui.overlay.OverlayHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * Mixin for {@link Minecraft}: the client's lifecycle and tick events, the overlay drawn after the
 * screen and told of window resizes, and a {@link ComposeScreen} deciding whether the world is
 * drawn behind it.
 */
@Mixin(Minecraft.class)
public class MinecraftMixin {

    /**
     * The mixin is merged into Minecraft, so this double cast yields the client itself.
     */
    @Unique
    private Minecraft self() {
        return (Minecraft) (Object) this;
    }

    @Inject(method = "onGameLoadFinished", at = @At("HEAD"))
    private void onGameLoadFinished(CallbackInfo ci) {
        ClientLifecycleEvent.Starting.getInvoker().invoke(self());
    }

    /**
     * At HEAD, Stopping fires before the client shuts down. IbukiGourdClient saves its config and
     * closes the overlay from this event.
     */
    @Inject(method = "stop", at = @At("HEAD"))
    private void stop(CallbackInfo ci) {
        ClientLifecycleEvent.Stopping.getInvoker().invoke(self());
    }

    /**
     * At TAIL, OpenGameMenu fires after the game's own pause handling has run.
     */
    @Inject(method = "pauseGame", at = @At("TAIL"))
    private void pauseGame(CallbackInfo ci) {
        ClientLifecycleEvent.OpenGameMenu.getInvoker().invoke(self());
    }

    /**
     * TickStart fires before any of the tick's work. TickEnd, below, fires after all of it.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void tickStart(CallbackInfo ci) {
        ClientTickEvent.TickStart.getInvoker().invoke(self());
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void tickEnd(CallbackInfo ci) {
        ClientTickEvent.TickEnd.getInvoker().invoke(self());
    }

    /** The overlay draws over the HUD and the screen, before the deferred tooltips. */
    @Inject(method = "extractFrame", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;renderDeferredElements()V"), locals = LocalCapture.CAPTURE_FAILHARD)
    private void renderOverlay(float partialTick, CallbackInfo ci, int scale, int mouseX, int mouseY, GuiGraphicsExtractor guiGraphics) {
        // scale, mouseX, mouseY and guiGraphics are captured by type and order. With
        // CAPTURE_FAILHARD, a mismatch fails when the mixin is applied instead of passing wrong
        // values.
        OverlayHost.INSTANCE.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Inject(method = "resizeDisplay", at = @At("TAIL"))
    private void resizeDisplay(CallbackInfo ci) {
        // At TAIL, the window already has its new size when the overlay reacts.
        OverlayHost.INSTANCE.onWindowResized();
    }

    @Inject(method = "renderLevel", at = @At("HEAD"), cancellable = true)
    private void renderLevel(CallbackInfo ci) {
        // Cancelling at HEAD skips drawing the world for this frame. Any other screen, or no
        // screen, leaves the world drawn. shouldRenderLevel is a function value that is called
        // with the screen.
        if (self().getScreen() instanceof ComposeScreen screen && !screen.getShouldRenderLevel().invoke(screen)) ci.cancel();
    }

}
