// Stands in for androidx.compose.foundation.layout.Arrangement's Top (c) and SpaceEvenly (f).
package t

import androidx.compose.foundation.layout.Arrangement

val k_2.c: Arrangement.Vertical get() = Arrangement.Top
val k_2.f: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceEvenly
