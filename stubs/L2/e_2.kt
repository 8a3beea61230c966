// Stands in for kotlin.jvm.functions.Function2, implemented by the app's own lambda classes.
package L2

interface e_2 : Function2<Any?, Any?, Any?>
