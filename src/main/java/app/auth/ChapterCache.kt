package app.auth

import com.cydator.reader.data.model.Chapter

import java.util.LinkedHashMap

/**
 * A small cache on top of `LinkedHashMap`: once it holds more than three
 * entries, the eldest entry is evicted.
 */
class ChapterCache(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean,
) : LinkedHashMap<String, Chapter>(initialCapacity, loadFactor, accessOrder) {
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Chapter>): Boolean {
        // Checked after each insert, so a fourth entry evicts the eldest and at most three
        // chapters stay cached.
        return size > 3
    }
}
