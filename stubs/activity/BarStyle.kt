// Stands in for androidx.activity.SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode).
package activity

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import java.util.function.Predicate

/** A system bar style that follows the dark-mode check, as SystemBarStyle.auto builds it. */
fun BarStyle(lightScrim: Int, darkScrim: Int, darkModeCheck: Predicate<Resources>): SystemBarStyle =
    SystemBarStyle.auto(lightScrim, darkScrim) { darkModeCheck.test(it) }
