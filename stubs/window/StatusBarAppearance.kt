// Stands in for the edge-to-edge status-bar effect of androidx.core (WindowInsetsControllerCompat):
// apply(0, composer) gives the window light status-bar icons, for content on a dark background.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package window

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

object StatusBarAppearance {
    @JvmStatic
    fun apply(mode: Int, composer: Composer) {
        val view = composer.consume(LocalView)
        var context = view.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val window = (context as? Activity)?.window ?: return
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = mode != 0
    }
}
