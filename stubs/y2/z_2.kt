// Stands in for kotlin.Unit.INSTANCE.
package y2

object z_2 {
    @JvmField
    val a: Unit = Unit
}
