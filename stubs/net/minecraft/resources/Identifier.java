// Stand-in for Minecraft's net.minecraft.resources.Identifier: only the members this project calls.
package net.minecraft.resources;

/** A namespaced name, {@code namespace:path}. */
public final class Identifier {
	private final String namespace;
	private final String path;

	private Identifier(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/**
	 * Unlike Minecraft, no check of allowed characters; invalid ids are kept.
	 */
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public String getNamespace() { return namespace; }

	public String getPath() { return path; }

	/** The translation key of this id under a kind, e.g. item.minecraft.apple; slashes become dots. */
	public String toLanguageKey(String kind) { return kind + "." + namespace + "." + path.replace('/', '.'); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Identifier i && i.namespace.equals(namespace) && i.path.equals(path);
	}

	@Override
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

	@Override
	public String toString() { return namespace + ":" + path; }
}
