// Stand-in for Mojang Brigadier's com.mojang.brigadier.CommandDispatcher: only named as a type by this project.
package com.mojang.brigadier;

/** The command tree that command registration adds to. */
public class CommandDispatcher<S> {
}
