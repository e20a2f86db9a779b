// Stand-in for Minecraft's net.minecraft.server.packs.resources.ReloadableResourceManager: only the members
// this project calls. Resources are read from the class path at assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.Identifier;

/** The client's resource manager, backed by the class path (the project's and the mods' resources). */
public class ReloadableResourceManager implements ResourceManager {
	@Override
	public Optional<Resource> getResource(Identifier id) {
		URL url = ReloadableResourceManager.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
		return Optional.ofNullable(url).map(Resource::new);
	}
}
