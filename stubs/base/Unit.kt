// Stands in for kotlin.Unit as Java reads it (Unit.INSTANCE), for the app's coroutine and lambda classes.
package base

class Unit private constructor() {
    companion object {
        @JvmField
        val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
