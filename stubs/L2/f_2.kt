// Stands in for kotlin.jvm.functions.Function3, implemented by the app's own lambda classes.
package L2

interface f_2 : Function3<Any?, Any?, Any?, Any?>
