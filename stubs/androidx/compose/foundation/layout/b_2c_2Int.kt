// Stands in for androidx.compose.foundation.layout's padding(horizontal, vertical) (b_2.i) and
// height (c_2.b) where the calls give whole dp as Int.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun b_2.i(modifier: Modifier, horizontal: Int, vertical: Int): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

fun c_2.b(modifier: Modifier, height: Int): Modifier = modifier.height(height.dp)
