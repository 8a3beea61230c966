/*
 * Iterates over a source whose type is picked by the integer kind: a serial descriptor's element
 * descriptors (0), a list (1), an object array (2), byte, int, long or short arrays yielding
 * unsigned values (3 to 6), or anything else as an AbstractList. hasNext and next switch on the
 * same kind and share the mutable index, so a source whose runtime type does not match kind makes
 * the casts throw ClassCastException.
 */
package app.util

import kotlinx.serialization.descriptors.SerialDescriptor

open class ElementIterator(val kind: Int, val source: Any?) : Iterator<Any?> {
    var index: Int = 0

    constructor(source: Array<*>) : this(2, source)
    constructor(source: SerialDescriptor) : this(0, source) {
        // For descriptors the index counts the elements still left, so it starts at elementsCount
        // and hasNext tests index > 0.
        index = source.elementsCount
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index > 0
        1 -> index < (source as List<*>).size
        2 -> index < (source as Array<*>).size
        3 -> index < (source as ByteArray).size
        4 -> index < (source as IntArray).size
        5 -> index < (source as LongArray).size
        6 -> index < (source as ShortArray).size
        else -> index < (source as AbstractList<*>).size
    }

    override fun next(): Any? = when (kind) {
        // Turns the countdown back into ascending positions: with 3 elements, index 3 gives
        // element 0, then 2 gives 1 and 1 gives 2.
        0 -> { source as SerialDescriptor; source.getElementDescriptor(source.elementsCount - index--) }
        1 -> (source as List<*>)[index++]
        // index++ has already run when the access fails, so it is undone before the failure is
        // rethrown as NoSuchElementException.
        2 -> try { (source as Array<*>)[index++] } catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }
        3 -> {
            val i = index
            val bytes = source as ByteArray
            // Bounds are checked before index moves, so a call past the end leaves index
            // unchanged; a byte of -1 is returned as 255.
            if (i >= bytes.size) throw NoSuchElementException(index.toString())
            index = i + 1
            bytes[i].toUByte()
        }
        4 -> {
            val i = index
            val ints = source as IntArray
            if (i >= ints.size) throw NoSuchElementException(index.toString())
            index = i + 1
            ints[i].toUInt()
        }
        5 -> {
            val i = index
            val longs = source as LongArray
            if (i >= longs.size) throw NoSuchElementException(index.toString())
            index = i + 1
            longs[i].toULong()
        }
        6 -> {
            val i = index
            val shorts = source as ShortArray
            if (i >= shorts.size) throw NoSuchElementException(index.toString())
            index = i + 1
            shorts[i].toUShort()
        }
        else -> {
            // The explicit hasNext check means an exhausted list throws NoSuchElementException
            // rather than an index error.
            if (!hasNext()) throw NoSuchElementException()
            (source as AbstractList<*>)[index++]
        }
    }
}
