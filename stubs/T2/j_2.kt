// Stands in for kotlin.text.StringsKt: removePrefix (x0).
package T2

object j_2 {
    @JvmStatic
    fun x0(text: String, prefix: CharSequence): String = text.removePrefix(prefix)
}
