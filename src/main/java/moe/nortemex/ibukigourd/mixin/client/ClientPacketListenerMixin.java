/*
 * Runs when the client receives the server's command tree. After handleCommands has rebuilt the
 * client's dispatcher, it passes that dispatcher and the build context to the
 * ClientCommandRegistrationEvent listeners.
 */
package moe.nortemex.ibukigourd.mixin.client;

import com.mojang.brigadier.CommandDispatcher;

import moe.nortemex.ibukigourd.event.events.client.ClientCommandRegistrationEventKt;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.SharedSuggestionProvider;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link ClientPacketListener}: once the client's command tree is built from the
 * server's, client commands register on it.
 */
@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {

    /**
     * This field is not shadowed as final because handleCommands assigns a fresh dispatcher. That
     * is why the hook reads it at TAIL, after the swap.
     */
    @Shadow
    private CommandDispatcher<SharedSuggestionProvider> commands;

    @Shadow
    @Final
    private CommandBuildContext commandBuildContext;

    @Inject(method = "handleCommands", at = @At("TAIL"))
    private void handleCommands(CallbackInfo ci) {
        // This fires for each command packet, so listeners register again on each new tree.
        ClientCommandRegistrationEventKt.ClientCommandRegistrationEvent.getInvoker().invoke(commands, commandBuildContext);
    }

}
