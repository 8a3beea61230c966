package app.common

/** A callback that does nothing and yields null. */
class NullCallback : Function0<Any?> {
    override fun invoke(): Any? = null

    /**
     * One shared instance is enough, since invoking it has no effect and keeps no state.
     */
    companion object {
        @JvmField
        val EMPTY: NullCallback = NullCallback()
    }
}
