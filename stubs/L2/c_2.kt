// Stands in for kotlin.jvm.functions.Function1, implemented by the app's own lambda classes.
package L2

interface c_2 : Function1<Any?, Any?>
