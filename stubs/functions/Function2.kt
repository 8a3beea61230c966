// Stands in for kotlin.jvm.functions.Function2, implemented by the app's own coroutine and lambda classes.
package functions

interface Function2 : kotlin.jvm.functions.Function2<Any?, Any?, Any?>
