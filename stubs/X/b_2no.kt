// Stands in for androidx.compose.ui.Alignment.Companion's CenterVertically (n) and Start (o).
package X

import androidx.compose.ui.Alignment

val b_2.n: Alignment.Vertical get() = Alignment.CenterVertically
val b_2.o: Alignment.Horizontal get() = Alignment.Start
