// Stands in for kotlin.jvm.functions.Function1, implemented by the app's own lambda classes, whose
// invoke is named g there.
package L2

interface c_2 : Function1<Any?, Any?> {
    fun g(p1: Any?): Any?

    override fun invoke(p1: Any?): Any? = g(p1)
}
