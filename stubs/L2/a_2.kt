// Stands in for kotlin.jvm.functions.Function0, implemented by the app's own lambda classes.
package L2

interface a_2 : Function0<Any?>
