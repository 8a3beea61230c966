// Stands in for kotlin.collections.CollectionsKt: getOrNull(index) of a list (y).
package z2

object l_2 {
    @JvmStatic
    fun y(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
