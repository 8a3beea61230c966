// Stands in for kotlin.ResultKt (throwOnFailure), called by the app's coroutine classes on resume.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package result

object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
