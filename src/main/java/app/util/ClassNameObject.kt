package app.util

/**
 * Identifies instances by the simple name of their class.
 */
abstract class ClassNameObject {
    /**
     * All instances of one class share a hash, since it comes from the class name.
     */
    final override fun hashCode(): Int = toString().hashCode()

    /**
     * Throws for a class with no simple name, such as an anonymous one.
     */
    final override fun toString(): String = this::class.simpleName!!
}
