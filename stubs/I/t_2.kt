// Stands in for androidx.compose.material3.TopAppBar, called with its composer, changed flags and
// default mask (modifier bit 1, navigation icon 2, actions 3, colours 6); the height and insets are
// taken at their defaults.
package I

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object t_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        title: Any,
        modifier: Modifier?,
        navigationIcon: Any?,
        actions: Any?,
        expandedHeight: Float,
        windowInsets: Any?,
        colors: O2_2?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun color(packed: Long) = Color(packed.toULong())
        val body: @Composable () -> Unit = {
            TopAppBar(
                title = title as @Composable () -> Unit,
                modifier = if (default and 2 == 0 && modifier != null) modifier else Modifier,
                navigationIcon = if (default and 4 == 0 && navigationIcon != null) {
                    navigationIcon as @Composable () -> Unit
                } else {
                    {}
                },
                actions = if (default and 8 == 0 && actions != null) ({ scopedContent(actions, this, currentComposer) }) else ({}),
                colors = if (default and 64 == 0 && colors != null) {
                    TopAppBarColors(color(colors.a), color(colors.b), color(colors.c), color(colors.d), color(colors.e))
                } else {
                    TopAppBarDefaults.topAppBarColors()
                },
            )
        }
        composableLambdaInstance(0x70b0a001, true, body).invoke(composer, 1)
    }
}
