// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: only the members this project
// implements and calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/** Reads and builds values of one data format T, so values can be converted between formats. */
public interface DynamicOps<T> {
	T empty();

	T emptyMap();

	T emptyList();

	/** Converts a value of this format into the format of {@code outOps}. */
	<U> U convertTo(DynamicOps<U> outOps, T input);

	DataResult<Number> getNumberValue(T input);

	T createNumeric(Number i);

	T createByte(byte value);

	T createShort(short value);

	T createInt(int value);

	T createLong(long value);

	T createFloat(float value);

	T createDouble(double value);

	DataResult<Boolean> getBooleanValue(T input);

	T createBoolean(boolean value);

	DataResult<String> getStringValue(T input);

	T createString(String value);

	DataResult<T> mergeToList(T list, T value);

	DataResult<T> mergeToList(T list, List<T> values);

	DataResult<T> mergeToMap(T map, T key, T value);

	DataResult<T> mergeToMap(T map, Map<T, T> values);

	DataResult<T> mergeToMap(T map, MapLike<T> values);

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input);

	T createMap(Stream<Pair<T, T>> map);

	DataResult<MapLike<T>> getMap(T input);

	T createMap(Map<T, T> map);

	DataResult<Stream<T>> getStream(T input);

	DataResult<Consumer<Consumer<T>>> getList(T input);

	T createList(Stream<T> input);

	DataResult<ByteBuffer> getByteBuffer(T input);

	T createByteList(ByteBuffer input);

	DataResult<IntStream> getIntStream(T input);

	T createIntList(IntStream input);

	DataResult<LongStream> getLongStream(T input);

	T createLongList(LongStream input);

	T remove(T input, String key);

	RecordBuilder<T> mapBuilder();

	/** Builds the list in {@code outOps} from the converted elements; a non-list gives an empty list. */
	default <U> U convertList(DynamicOps<U> outOps, T input) {
		return outOps.createList(getStream(input).result().orElseGet(Stream::empty).map(e -> convertTo(outOps, e)));
	}

	/** Builds the map in {@code outOps} from the converted keys and values; a non-map gives an empty map. */
	default <U> U convertMap(DynamicOps<U> outOps, T input) {
		return outOps.createMap(getMapValues(input).result().orElseGet(Stream::empty)
			.map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond()))));
	}
}
