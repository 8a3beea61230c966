// Stands in for androidx.compose.material3.Button (b) and TextButton (g), called with their
// composer, changed flags and default mask; modifier, enabled and content are taken from the call.
package I

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object w0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        onClick: Function0<*>?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        button(false, onClick, modifier, enabled, content, composer, default)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(
        onClick: Function0<*>?,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Any?,
        colors: Any?,
        elevation: Any?,
        border: Any?,
        contentPadding: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        button(true, onClick, modifier, enabled, content, composer, default)
    }

    /** A Button, or with [text] a TextButton, with the arguments the [default] mask leaves given. */
    private fun button(text: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, content: Any, composer: Composer, default: Int) {
        val body: @Composable () -> Unit = {
            val click = { onClick?.invoke(); Unit }
            val shown = if (default and 2 == 0 && modifier != null) modifier else Modifier
            val on = if (default and 4 == 0) enabled else true
            val row: @Composable RowScope.() -> Unit = { scopedContent(content, this, currentComposer) }
            if (text) TextButton(onClick = click, modifier = shown, enabled = on, content = row)
            else Button(onClick = click, modifier = shown, enabled = on, content = row)
        }
        composableLambdaInstance(if (text) 0x57b1a002 else 0x57b1a001, true, body).invoke(composer, 1)
    }

    // IconButton: onClick, modifier (bit 1), enabled (bit 2), colours, interaction source, content.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        onClick: Function0<*>?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: Any?,
        interactionSource: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            androidx.compose.material3.IconButton(
                onClick = { onClick?.invoke() },
                modifier = if (default and 2 == 0 && modifier != null) modifier else Modifier,
                enabled = if (default and 4 == 0) enabled else true,
                content = content as @Composable () -> Unit,
            )
        }
        composableLambdaInstance(0x57b1a003, true, body).invoke(composer, 1)
    }
}

// Composable lambdas implement several function arities, which a Kotlin cast to one function type
// refuses, so each known holder is invoked through its own class; [scope] is the content's receiver
// (RowScope, ColumnScope). Also used by the other stand-ins of this package.
@Suppress("UNCHECKED_CAST")
internal fun scopedContent(content: Any, scope: Any, composer: Composer) {
    when (content) {
        is ComposableLambda -> content.invoke(scope, composer, 0)
        is runtime.ComposableLambdaHolder -> content.invoke(scope, composer, 0)
        else -> (content as Function3<Any, Composer, Int, Any?>).invoke(scope, composer, 0)
    }
}
