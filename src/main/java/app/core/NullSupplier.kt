/*
 * A zero-argument function that always returns null, shared as two instances, EMPTY and NOTHING.
 */
package app.core

class NullSupplier private constructor(private val type: Int) : () -> Any? {

    override fun invoke(): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val EMPTY = NullSupplier(0)

        @JvmField
        val NOTHING = NullSupplier(1)
    }
}
