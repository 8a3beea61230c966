/*
 * Skips to the group end when p2's low two bits equal 2 (for example, p2 = 6) and the composer is
 * skipping.
 */
package app.core

import app.runtime.Composer

object StopIfActiveAction : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val shouldSkip = (p2 and 3) == 2 && p1.isSkipping()
        if (shouldSkip) {
            p1.skipToGroupEnd()
        }
    }
}
