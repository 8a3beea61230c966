/*
 * Returns the smaller of two Number arguments, each truncated to Int.
 */
package app.core

object MinOperator : (Any, Any) -> Any? {
    override fun invoke(a: Any, b: Any): Any? {
        val num1 = (a as Number).toInt()
        val num2 = (b as Number).toInt()
        return minOf(num1, num2)
    }
}
