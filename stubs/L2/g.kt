// Stands in for kotlin.jvm.functions.Function4, implemented by the app's own lambda classes, whose
// invoke is named e there.
package L2

interface g : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun e(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = e(p1, p2, p3, p4)
}
