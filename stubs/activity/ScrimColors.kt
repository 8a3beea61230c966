// Stands in for androidx.activity's default navigation-bar scrims (EdgeToEdge.kt).
package activity

import android.graphics.Color

/** The light and dark scrims that enableEdgeToEdge() puts behind a navigation bar. */
object ScrimColors {
    @JvmField val light = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val dark = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
