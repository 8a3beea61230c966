// Stands in for androidx.compose.ui.Alignment.Companion's alignments.
package X

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField
    val d: Alignment = Alignment.TopStart

    @JvmField
    val f: Alignment = Alignment.TopEnd

    @JvmField
    val k: Alignment = Alignment.BottomCenter

    @JvmField
    val p: Alignment.Horizontal = Alignment.CenterHorizontally
}
