// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: only the members this project calls.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.Identifier;

/** Looks up resource files by identifier. */
public interface ResourceManager {
	Optional<Resource> getResource(Identifier id);
}
