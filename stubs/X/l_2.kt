// Stands in for androidx.compose.ui.Modifier (the companion, a: the empty modifier).
package X

import androidx.compose.ui.Modifier

object l_2 {
    @JvmField
    val a: Modifier = Modifier
}

/** Modifier.then */
fun Modifier.j(other: Modifier): Modifier = then(other)
