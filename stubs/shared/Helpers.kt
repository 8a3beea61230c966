// Stands in for kotlin.io.CloseableKt.closeFinally (the close step of Closeable.use).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package shared

import java.io.Closeable
import kotlin.io.closeFinally as kotlinCloseFinally

/** Kotlin library helpers under the names the decompiled Java code calls. */
object Helpers {
    /** Closes [closeable]; a failure while closing is added to [cause] when one is given. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = closeable.kotlinCloseFinally(cause)
}
