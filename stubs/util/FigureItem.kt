// Stands in for an R8-outlined Kotlin string-template helper: StringBuilder.append(value).append(suffix).toString().
package util

/** The outlined tail of a data-class toString. */
object FigureItem {
    @JvmStatic
    fun buildWithSuffix(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
