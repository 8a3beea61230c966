// Stands in for kotlin.collections.EmptyMap (the shared empty map, read from Java as EmptyMap.INSTANCE).
package collections

/**
 * Unlike the stdlib's EmptyMap, this class is no Map; only INSTANCE is one.
 */
class EmptyMap private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Map<Any?, Nothing> = emptyMap()
    }
}
