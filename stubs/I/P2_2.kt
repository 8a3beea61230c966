// Stands in for androidx.compose.material3.TopAppBarDefaults: the default top app bar colours of a
// colour scheme (a(scheme)) and its expanded height in dp (a).
package I

import androidx.compose.material3.ColorScheme

object P2_2 {
    @JvmField
    val a: Float = 64f

    @JvmStatic
    fun a(scheme: ColorScheme): O2_2 = O2_2(
        scheme.surface.value.toLong(),
        scheme.surfaceContainer.value.toLong(),
        scheme.onSurface.value.toLong(),
        scheme.onSurface.value.toLong(),
        scheme.onSurfaceVariant.value.toLong(),
    )
}
