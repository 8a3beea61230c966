// Stands in for the string concatenation helper of the compiled app (three strings joined in order).
package A

object g0_2 {
    @JvmStatic
    fun m(first: String?, second: String?, third: String?): String = first + second + third
}
