// Stands in for kotlin.text.StringsKt: toIntOrNull (f0).
package T2

object q_2 {
    @JvmStatic
    fun f0(text: String): Int? = text.toIntOrNull()
}
