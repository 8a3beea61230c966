// Stands in for kotlin.text.StringsKt: take (H0), isBlank (q0) and removePrefix (x0).
package T2

object j_2 {
    @JvmStatic
    fun H0(n: Int, text: String): String = text.take(n)

    @JvmStatic
    fun q0(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun x0(text: String, prefix: CharSequence): String = text.removePrefix(prefix)
}
