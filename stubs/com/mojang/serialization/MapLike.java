// Stand-in for DataFixerUpper's com.mojang.serialization.MapLike: only the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

/** A read-only view of a map value of some DynamicOps. */
public interface MapLike<T> {
	/** The value of the key, or null when absent. */
	T get(T key);

	/** The value of the key, or null when absent. */
	T get(String key);

	Stream<Pair<T, T>> entries();
}
