// Stands in for kotlin.text.StringsKt: take (H0) and isBlank (q0).
package T2

object j_2 {
    @JvmStatic
    fun H0(n: Int, text: String): String = text.take(n)

    @JvmStatic
    fun q0(text: CharSequence): Boolean = text.isBlank()
}
