/*
 * Backs a Collection with a private insertion-ordered set, so duplicates are dropped and add
 * returns false for them; add, remove, removeAll, retainAll and clear change that set directly.
 */
package app.core

class ReadOnlyCollection : Collection<Any> {

    // A private mutable set containing the actual data
    private val items = mutableSetOf<Any>()

    fun add(e: Any): Boolean = items.add(e)

    fun clear() = items.clear()

    /**
     * The returned iterator can also remove elements from the backing set.
     */
    override fun iterator(): MutableIterator<Any> = items.iterator()

    fun remove(element: Any): Boolean = items.remove(element)

    fun removeAll(elements: Collection<Any>): Boolean = items.removeAll(elements)

    fun retainAll(elements: Collection<Any>): Boolean = items.retainAll(elements)

    override val size: Int get() = items.size

    override fun contains(element: Any): Boolean = items.contains(element)

    override fun containsAll(elements: Collection<Any>): Boolean = items.containsAll(elements)

    override fun isEmpty(): Boolean = items.isEmpty()
}
