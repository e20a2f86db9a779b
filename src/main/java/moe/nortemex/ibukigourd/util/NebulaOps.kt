/*
 * Adapts the SerializeElement tree of nulls, objects, arrays and primitives to DataFixerUpper's
 * DynamicOps, so codecs can encode into it, decode from it and convert it to other formats. Object
 * keys are stored as plain strings: key elements are turned into strings with asString when
 * written, and wrapped back as string primitives when read. The merge methods copy the input into
 * a new object or array before adding to it, and hand back the input itself only when there is
 * nothing to add. Records are collected by FixedMapBuilder and then folded into their prefix
 * through the Map form of mergeToMap.
 */
package moe.nortemex.ibukigourd.util

import com.google.common.collect.ImmutableMap
import com.mojang.datafixers.util.Pair
import com.mojang.serialization.DataResult
import com.mojang.serialization.DynamicOps
import com.mojang.serialization.MapLike
import com.mojang.serialization.RecordBuilder
import it.unimi.dsi.fastutil.bytes.ByteArrayList
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializeNull
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import java.nio.ByteBuffer
import java.util.stream.IntStream
import java.util.stream.LongStream
import java.util.stream.Stream
import java.util.function.BiConsumer
import java.util.function.Consumer

/**
 * 泉数据 OPS
 */
object NebulaOps : DynamicOps<SerializeElement> {

    /**
     * SerializeNull is the single empty value, and the merge methods below test for it by equality
     * in their when branches.
     */
    override fun empty(): SerializeElement = SerializeNull

    override fun emptyMap(): SerializeElement = SerializeObject()

    override fun emptyList(): SerializeElement = SerializeArray()

    /**
     * Objects and arrays go through the DynamicOps default convertMap and convertList, which read
     * this tree back through getMapValues and getStream and then recurse into each child.
     */
    override fun <U : Any?> convertTo(outOps: DynamicOps<U>, input: SerializeElement): U =
        when (input) {
            is SerializeNull   -> outOps.empty()
            is SerializeObject -> convertMap(outOps, input)
            is SerializeArray  -> convertList(outOps, input)
            is SerializePrimitive -> when {
                // The first check that matches wins, so a primitive that passes more than one test
                // reaches outOps as whichever type comes first in this order; isNumber is the
                // catch-all for numbers that fit none of the fixed widths.
                input.isInt     -> outOps.createInt(input.asInt!!)
                input.isByte    -> outOps.createByte(input.asByte!!)
                input.isLong    -> outOps.createLong(input.asLong!!)
                input.isShort   -> outOps.createShort(input.asShort!!)
                input.isFloat   -> outOps.createFloat(input.asFloat!!)
                input.isDouble  -> outOps.createDouble(input.asDouble!!)
                input.isString  -> outOps.createString(input.asString!!)
                input.isBoolean -> outOps.createBoolean(input.asBoolean!!)
                input.isNumber  -> outOps.createNumeric(input.asNumber)
                else            -> error("Don't know how to convert $input")
            }

        }

    /**
     * Only a primitive that reports isNumber succeeds, so a string holding digits, such as "12",
     * gives an error rather than a number.
     */
    override fun getNumberValue(input: SerializeElement?): DataResult<Number> =
        if (input is SerializePrimitive && input.isNumber) DataResult.success(input.asNumber) else DataResult.error { "Not a number: $input" }


    /**
     * Every create method wraps its value in a SerializePrimitive, which keeps the Kotlin type it
     * was built from for the is-checks that convertTo and the getters use.
     */
    override fun createNumeric(value: Number): SerializeElement = SerializePrimitive(value)

    override fun createByte(value: Byte): SerializeElement = SerializePrimitive(value)

    override fun createShort(value: Short): SerializeElement = SerializePrimitive(value)

    override fun createInt(value: Int): SerializeElement = SerializePrimitive(value)

    override fun createLong(value: Long): SerializeElement = SerializePrimitive(value)

    override fun createFloat(value: Float): SerializeElement = SerializePrimitive(value)

    override fun createDouble(value: Double): SerializeElement = SerializePrimitive(value)

    /**
     * A string primitive such as "true" is not accepted here; only a primitive that reports
     * isBoolean is.
     */
    override fun getBooleanValue(input: SerializeElement?): DataResult<Boolean> =
        if (input is SerializePrimitive && input.isBoolean) DataResult.success(input.asBoolean) else DataResult.error { "Not a boolean: $input" }

    override fun createBoolean(value: Boolean): SerializeElement = SerializePrimitive(value)

    override fun getStringValue(input: SerializeElement?): DataResult<String> =
        if (input is SerializePrimitive && input.isString) DataResult.success(input.asString) else DataResult.error { "Not a string: $input" }

    override fun createString(value: String): SerializeElement = SerializePrimitive(value)

    /**
     * Builds a new array, so the caller's array is never changed; an empty value or an empty array
     * both give a one-element array holding value.
     */
    override fun mergeToList(input: SerializeElement, value: SerializeElement): DataResult<SerializeElement> =
        when (input) {
            empty() -> DataResult.success(SerializeArray(value))
            is SerializeArray -> if (input.isEmpty()) DataResult.success(SerializeArray(value)) else {
                val result = SerializeArray()
                result.addAll(input)
                result.add(value)
                DataResult.success(result)
            }

            else -> DataResult.error { "Not a list: $input" }
        }

    override fun mergeToList(input: SerializeElement, values: List<SerializeElement>): DataResult<SerializeElement> =
        when (input) {
            empty() -> DataResult.success(SerializeArray(*values.toTypedArray()))
            is SerializeArray -> when {
                // With nothing to append, the same input instance comes back without a copy.
                values.isEmpty() -> DataResult.success(input)
                input.isEmpty()  -> DataResult.success(SerializeArray(*values.toTypedArray()))
                else             -> {
                    // The copy keeps the input elements first and appends the values after them in
                    // list order, for example [1,2] plus [3] gives [1,2,3].
                    val result = SerializeArray()
                    result.addAll(input)
                    result.addAll(values)
                    DataResult.success<SerializeElement>(result)
                }
            }

            else              -> DataResult.error { "Not a list: $input" }
        }

    /**
     * The key is stored by its asString text, so a key element that is not a string primitive does
     * not keep its own type as the key.
     */
    override fun mergeToMap(input: SerializeElement, key: SerializeElement, value: SerializeElement): DataResult<SerializeElement> =
        when (input) {
            empty() -> DataResult.success(SerializeObject.build { this[key.asString] = value })
            is SerializeObject -> {
                when {
                    input.isEmpty() -> DataResult.success(SerializeObject.build { this[key.asString] = value })
                    else            -> DataResult.success(SerializeObject.build {
                        // Input entries are copied first and the new pair is set last, so an
                        // existing key is overwritten: {a:1} merged with a=2 gives {a:2}.
                        input.forEach { set(it.key, it.value) }
                        this[key.asString] = value
                    })
                }
            }

            else          -> DataResult.error { "Not a map: $input" }
        }

    /**
     * Entries from values are set after the input's entries, so on a clash the value from the map
     * wins; an empty map returns the input object unchanged.
     */
    override fun mergeToMap(input: SerializeElement, values: Map<SerializeElement, SerializeElement>): DataResult<SerializeElement> =
        when (input) {
            empty() -> DataResult.success(SerializeObject.build {
                values.forEach { this[it.key.asString] = it.value }
            })
            is SerializeObject -> {
                when {
                    values.isEmpty() -> DataResult.success(input)
                    input.isEmpty()  -> DataResult.success(SerializeObject.build {
                        values.forEach { this[it.key.asString] = it.value }
                    })
                    else             -> DataResult.success(SerializeObject.build {
                        input.forEach { set(it.key, it.value) }
                        values.forEach { this[it.key.asString] = it.value }
                    })
                }
            }

            else          -> DataResult.error { "Not a map: $input" }
        }

    /**
     * Collects every MapLike entry into a new object, keyed by each key's asString text.
     */
    private fun MapLike<SerializeElement>.toObject(): SerializeObject =
        SerializeObject.build {
            entries().forEach {
                this[it.first.asString] = it.second
            }
        }

    override fun mergeToMap(input: SerializeElement, values: MapLike<SerializeElement>): DataResult<SerializeElement> =
        when (input) {
            empty() -> DataResult.success(values.toObject())

            is SerializeObject -> {
                if (input.isEmpty()) {
                    DataResult.success(values.toObject())
                } else {
                    // the same iterator is used for the emptiness check and for the merge
                    val valuesIterator = values.entries().iterator()
                    if (!valuesIterator.hasNext()) {
                        DataResult.success(input)
                    } else {
                        DataResult.success(SerializeObject.build {
                            input.forEach { set(it.key, it.value) }
                            valuesIterator.forEachRemaining { set(it.first.asString!!, it.second) }
                        })
                    }
                }
            }

            else          -> DataResult.error { "Not a map: $input" }
        }

    /**
     * Wraps each stored string key back into a primitive so callers see key elements, which is the
     * form getMapValues and the getMap view hand out.
     */
    private fun SerializeObject.getMapEntries(): Stream<Pair<SerializeElement, SerializeElement>> =
        entrySet().stream().map {
            Pair.of(SerializePrimitive(it.key), it.value)
        }


    override fun getMapValues(input: SerializeElement): DataResult<Stream<Pair<SerializeElement, SerializeElement>>> =
        when (input) {
            is SerializeObject -> DataResult.success(input.getMapEntries())
            else             -> DataResult.error { "Not a map: $input" }
        }

    /**
     * The returned consumer reads input each time it is run, so it reflects the object at call
     * time rather than a snapshot taken here.
     */
    override fun getMapEntries(input: SerializeElement): DataResult<Consumer<BiConsumer<SerializeElement, SerializeElement>>> =
        when (input) {
            is SerializeObject -> DataResult.success(
                Consumer { consumer ->
                    input.forEach {
                        consumer.accept(createString(it.key), it.value)
                    }
                }
            )

            else             -> DataResult.error { "Not a map: $input" }
        }

    /**
     * Consumes the stream; pairs are set in stream order, so a repeated key keeps the last value
     * it was given.
     */
    override fun createMap(map: Stream<Pair<SerializeElement, SerializeElement>>): SerializeElement =
        SerializeObject.build { map.forEach { set(it.first.asString!!, it.second) } }


    /**
     * The returned MapLike reads from input on every call and copies nothing, so entries() builds
     * a fresh stream each time it is asked.
     */
    override fun getMap(input: SerializeElement?): DataResult<MapLike<SerializeElement>> =
        if (input is SerializeObject) {
            DataResult.success(
                object : MapLike<SerializeElement> {
                    override fun entries(): Stream<Pair<SerializeElement, SerializeElement>> = input.getMapEntries()

                    // Element keys are looked up by their asString text, so this delegates to the
                    // String overload below.
                    override fun get(key: SerializeElement): SerializeElement? = get(key.asString!!)

                    override fun get(key: String): SerializeElement? = input[key]

                }
            )
        } else {
            DataResult.error { "Not a map: $input" }
        }


    /**
     * Keys go through asString the same way as the stream form of createMap above.
     */
    override fun createMap(map: Map<SerializeElement, SerializeElement>): SerializeElement =
        SerializeObject.build { map.forEach { this[it.key.asString!!] = it.value } }

    /**
     * Returns a stream including all of the elements in the `input`.
     *
     *
     * Returned stream may not be mutable.
     */
    override fun getStream(input: SerializeElement): DataResult<Stream<SerializeElement>> =
        if (input is SerializeArray) DataResult.success(input.stream()) else DataResult.error { "Not a list: $input" }

    /**
     * Accepts the elements of the `input` in a consumer.
     */
    override fun getList(input: SerializeElement): DataResult<Consumer<Consumer<SerializeElement>>> =
        if (input is SerializeArray) {
            DataResult.success(
                Consumer {
                    for (value in input)
                        // Null elements reach the consumer as SerializeNull, which the ops'
                        // non-null parameters take.
                        it.accept(value)
                }
            )
        } else DataResult.error { "Not a list: $input" }


    /**
     * Appends in stream order and consumes the stream.
     */
    override fun createList(input: Stream<SerializeElement>): SerializeElement = SerializeArray().apply { input.forEach { add(it) } }

    /**
     * An empty array passes the all() check and gives a zero-length buffer; a single element that
     * is not a byte primitive makes the whole call an error.
     */
    override fun getByteBuffer(input: SerializeElement?): DataResult<ByteBuffer> =
        if (input is SerializeArray && input.all { it is SerializePrimitive && it.isByte }) {
            val bytes = input.map { it.asByte!! }
            DataResult.success(ByteBuffer.wrap(bytes.toByteArray()))
        } else {
            DataResult.error { "Not a byte list: $input" }
        }

    /**
     * Works on a duplicate, so the caller's position and limit stay where they were.
     */
    override fun createByteList(input: ByteBuffer): SerializeElement {
        // clear() on the duplicate sets its position to 0 and its limit to its capacity, so the
        // whole backing range is copied, not just the remaining bytes: a buffer of capacity 8 with
        // position 3 and limit 5 still yields 8 elements.
        val wholeBuff = input.duplicate().clear()
        val result = ByteArrayList()
        // size() grows the list and its backing array to the needed length, so the absolute bulk
        // get can write straight into elements().
        result.size(wholeBuff.capacity())
        wholeBuff.get(0, result.elements(), 0, result.size)
        return SerializeArray.build {
            result.forEach { add(createByte(it)) }
        }
    }

    /**
     * Every element must report isInt before any value is read; an empty array gives an empty
     * stream.
     */
    override fun getIntStream(input: SerializeElement): DataResult<IntStream> =
        if (input is SerializeArray && input.all { it is SerializePrimitive && it.isInt }) {
            val builder = IntStream.builder()
            input.forEach { builder.add(it.asInt!!) }
            DataResult.success(builder.build())
        } else {
            DataResult.error { "Not a list: $input" }
        }


    override fun createIntList(input: IntStream): SerializeElement = SerializeArray().apply { input.forEach { add(createInt(it)) } }

    /**
     * Same rule as getIntStream, but each element must report isLong, so an array of int
     * primitives is rejected here.
     */
    override fun getLongStream(input: SerializeElement?): DataResult<LongStream> =
        if (input is SerializeArray && input.all { it is SerializePrimitive && it.isLong }) {
            val builder = LongStream.builder()
            input.forEach { builder.add(it.asLong!!) }
            DataResult.success(builder.build())
        } else {
            DataResult.error { "Not a list: $input" }
        }


    override fun createLongList(input: LongStream): SerializeElement = SerializeArray().apply { input.forEach { add(createLong(it)) } }

    /**
     * The object is deep-copied before the key is removed, so the caller's object keeps the key;
     * any other element comes back as it was.
     */
    override fun remove(input: SerializeElement, key: String): SerializeElement {
        if (input is SerializeObject) {
            return input.deepCopy().also { it.remove(key) }
        }
        return input
    }

    override fun mapBuilder(): RecordBuilder<SerializeElement> = FixedMapBuilder(this)

    /**
     * Gathers record fields as element pairs in a Guava ImmutableMap.Builder and turns them into
     * an object only when build is called.
     */
    private class FixedMapBuilder(ops: DynamicOps<SerializeElement>) :
            RecordBuilder.AbstractUniversalBuilder<SerializeElement, ImmutableMap.Builder<SerializeElement, SerializeElement>>(ops) {
        override fun initBuilder(): ImmutableMap.Builder<SerializeElement, SerializeElement> = ImmutableMap.builder()

        override fun append(
            key: SerializeElement,
            value: SerializeElement,
            builder: ImmutableMap.Builder<SerializeElement, SerializeElement>
        ): ImmutableMap.Builder<SerializeElement, SerializeElement> = builder.put(key, value)

        override fun build(
            builder: ImmutableMap.Builder<SerializeElement, SerializeElement>,
            prefix: SerializeElement
        ): DataResult<SerializeElement> {
            // buildKeepingLast allows the same key to be appended twice and keeps the later value,
            // so appending a=1 and then a=2 ends with a=2.
            val map = builder.buildKeepingLast()

            // Merging into the prefix lets a record extend an existing object or start from the
            // empty value, and the prefix's own entries are kept unless a field has the same key.
            return ops().mergeToMap(prefix, map)
        }
    }

    /**
     * This is the name that appears when the ops object is printed, for example inside error
     * messages that include it.
     */
    override fun toString(): String = "Nebula"
}
