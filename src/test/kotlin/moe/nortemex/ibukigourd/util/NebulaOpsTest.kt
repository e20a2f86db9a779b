/*
 * Exercises NebulaOps, the DynamicOps for nebula's serialize tree: a full conversion round trip,
 * typed byte, int and long lists, record building, remove, and failure handling. Reads and merges
 * on data of the wrong shape are expected to return error DataResults instead of throwing.
 */
package moe.nortemex.ibukigourd.util

import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeNull
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import java.nio.ByteBuffer
import java.util.stream.IntStream
import java.util.stream.LongStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class NebulaOpsTest {

	@Test
	fun `a tree converted through the ops comes back equal`() {
		val tree = SerializeObject.build {
			this["int"] = SerializePrimitive(1)
			this["byte"] = SerializePrimitive(2.toByte())
			this["short"] = SerializePrimitive(3.toShort())
			this["long"] = SerializePrimitive(4L)
			this["float"] = SerializePrimitive(5f)
			this["double"] = SerializePrimitive(6.0)
			this["string"] = SerializePrimitive("s")
			this["bool"] = SerializePrimitive(true)
			this["null"] = SerializeNull
			this["list"] = SerializeArray(SerializePrimitive(1), SerializeObject(), SerializeArray())
			this["bytes"] = NebulaOps.createByteList(ByteBuffer.wrap(byteArrayOf(1, 2, 3)))
			this["ints"] = NebulaOps.createIntList(IntStream.of(7, 8))
			this["longs"] = NebulaOps.createLongList(LongStream.of(9L))
		}
		// Converting to the same ops rebuilds every node, so equality shows that each primitive
		// kind, the null, the nested empty containers and the typed lists all come back.
		assertEquals(tree, NebulaOps.convertTo(NebulaOps, tree))
		assertEquals(listOf<Byte>(1, 2, 3), NebulaOps.getByteBuffer(tree["bytes"]).getOrThrow().array().toList())
		assertEquals(listOf(7, 8), NebulaOps.getIntStream(tree["ints"]!!).getOrThrow().toArray().toList())
		assertEquals(listOf(9L), NebulaOps.getLongStream(tree["longs"]).getOrThrow().toArray().toList())

		// The same key is added twice; the built map keeps the later value 2, and build(empty())
		// merges the fields into an empty prefix.
		val record = NebulaOps.mapBuilder().add(NebulaOps.createString("k"), NebulaOps.createInt(1))
			.add(NebulaOps.createString("k"), NebulaOps.createInt(2)).build(NebulaOps.empty())
		assertEquals(SerializeObject.build { this["k"] = SerializePrimitive(2) }, record.getOrThrow())
	}

	@Test
	fun `remove drops the key from a copy`() {
		val input = SerializeObject.build { this["a"] = SerializePrimitive(9); this["b"] = SerializePrimitive(2); this["c"] = SerializePrimitive(3) }
		// remove returns a new object without b; the check on input afterwards shows the original
		// still holds b.
		val removed = NebulaOps.remove(input, "b")
		assertEquals(SerializeObject.build { this["a"] = SerializePrimitive(9); this["c"] = SerializePrimitive(3) }, removed)
		assertEquals(SerializePrimitive(2), input["b"])
	}

	@Test
	fun `wrong input gives an error result, not a throw`() {
		val text = SerializePrimitive("text")
		assertTrue(NebulaOps.getNumberValue(text).isError)
		assertTrue(NebulaOps.getBooleanValue(SerializePrimitive(1)).isError)
		assertTrue(NebulaOps.mergeToList(text, text).isError)
		assertTrue(NebulaOps.mergeToMap(SerializeArray(), text, text).isError)
		assertTrue(NebulaOps.getMap(text).isError)
		// A list whose element is a long is rejected by getIntStream rather than narrowed to int.
		assertTrue(NebulaOps.getIntStream(SerializeArray(SerializePrimitive(1L))).isError)
		// A record built onto a primitive prefix fails, since there is no map to merge into.
		assertTrue(NebulaOps.mapBuilder().add(text, text).build(text).isError)
		// A null element of a list of lists is an error result when read as a list.
		val lists = ArrayList<Boolean>()
		// getList returns a consumer that feeds each element to the callback; getStream succeeds
		// on the empty array and fails on SerializeNull.
		NebulaOps.getList(SerializeArray(SerializeArray(), SerializeNull)).getOrThrow().accept { lists += NebulaOps.getStream(it).isError }
		assertEquals(listOf(false, true), lists)
	}
}
