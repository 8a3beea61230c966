// Stands in for the default dark-mode check of androidx.activity.SystemBarStyle.auto.
package activity

import android.content.res.Configuration
import android.content.res.Resources
import java.util.function.Predicate

/** The system's night mode decides whether the bars are dark. */
object BarStyleDefaults {
    @JvmField
    val darkModeCheck = Predicate<Resources> {
        (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
