/*
 * Hooks the end of the server's Commands constructor. Listeners of ServerCommandRegistrationEvent
 * receive the built dispatcher, the build context, and the selection it was built for.
 */
package moe.nortemex.ibukigourd.mixin;

import com.mojang.brigadier.CommandDispatcher;

import moe.nortemex.ibukigourd.event.events.server.ServerCommandRegistrationEventKt;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link Commands}: once the server's command tree is built, server commands register on
 * it.
 */
@Mixin(Commands.class)
public class CommandsMixin {

    /**
     * This is the same dispatcher the constructor filled, so commands that listeners register land
     * in the server's own tree.
     */
    @Shadow
    @Final
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /**
     * At RETURN the game's own commands are already on the dispatcher.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void register(Commands.CommandSelection selection, CommandBuildContext context, CallbackInfo ci) {
        ServerCommandRegistrationEventKt.ServerCommandRegistrationEvent.getInvoker().invoke(dispatcher, context, selection);
    }

}
