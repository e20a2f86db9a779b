/*
 * Fires the ServerLifecycleEvent hooks around server initialisation, each full save and shutdown.
 * Every hook passes the running server to its event's invoker.
 */
package moe.nortemex.ibukigourd.mixin;

import moe.nortemex.ibukigourd.event.events.server.ServerLifecycleEvent;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link MinecraftServer}: the server's lifecycle events. Stopping's last save fires
 * Saving between Stopping and Stopped.
 */
@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    /**
     * The mixin is merged into MinecraftServer, so this cast yields the server itself. Going
     * through Object gets past the compile-time check that the two classes are unrelated.
     */
    @Unique
    private MinecraftServer self() {
        return (MinecraftServer) (Object) this;
    }

    /**
     * At HEAD, Starting runs before initServer does any of its own setup.
     */
    @Inject(method = "initServer", at = @At("HEAD"))
    private void starting(CallbackInfo ci) {
        ServerLifecycleEvent.Starting.getInvoker().invoke(self());
    }

    /**
     * At TAIL, Started runs once initServer's body has finished.
     */
    @Inject(method = "initServer", at = @At("TAIL"))
    private void started(CallbackInfo ci) {
        ServerLifecycleEvent.Started.getInvoker().invoke(self());
    }

    /**
     * This fires on every saveEverything call, before any data is written.
     */
    @Inject(method = "saveEverything", at = @At("HEAD"))
    private void saving(CallbackInfo ci) {
        ServerLifecycleEvent.Saving.getInvoker().invoke(self());
    }

    /**
     * At HEAD, Stopping listeners still see a fully running server.
     */
    @Inject(method = "stopServer", at = @At("HEAD"))
    private void stopping(CallbackInfo ci) {
        ServerLifecycleEvent.Stopping.getInvoker().invoke(self());
    }

    @Inject(method = "stopServer", at = @At("TAIL"))
    private void stopped(CallbackInfo ci) {
        ServerLifecycleEvent.Stopped.getInvoker().invoke(self());
    }

}
