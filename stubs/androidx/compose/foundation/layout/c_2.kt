// Stands in for androidx.compose.foundation.layout.SizeKt: fillMaxWidth (a), height (b, also with
// whole dp as Int) and fillMaxSize (c).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun b(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)
}
