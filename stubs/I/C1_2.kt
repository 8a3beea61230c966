// Stands in for androidx.compose.material3.OutlinedTextField (the String overload) (a), called
// with its composer, changed flags and default mask; value, onValueChange, enabled, readOnly,
// label, isError, singleLine, maxLines and minLines are taken from the call, the rest at defaults.
package I

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object C1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String,
        onValueChange: Function1<*, *>,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: Any?,
        label: Any?,
        placeholder: Any?,
        leadingIcon: Any?,
        trailingIcon: Any?,
        prefix: Any?,
        suffix: Any?,
        supportingText: Any?,
        isError: Boolean,
        visualTransformation: Any?,
        keyboardOptions: Any?,
        keyboardActions: Any?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: Any?,
        shape: Any?,
        colors: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val onChange = onValueChange as (String) -> Any?
        val labelContent: (@Composable () -> Unit)? =
            if (given(6) && label != null) { { slot(label, currentComposer) } } else null
        val body: @Composable () -> Unit = {
            OutlinedTextField(
                value = value,
                onValueChange = { onChange(it) },
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                label = labelContent,
                isError = if (given(13)) isError else false,
                singleLine = if (given(17)) singleLine else false,
                maxLines = if (given(18)) maxLines else if (given(17) && singleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
            )
        }
        composableLambdaInstance(0x5bac0003, true, body).invoke(composer, 1)
    }

    // Composable lambdas implement several function arities, which a Kotlin cast to one function
    // type refuses, so each known holder is invoked through its own class.
    @Suppress("UNCHECKED_CAST")
    private fun slot(content: Any, composer: Composer) {
        when (content) {
            is ComposableLambda -> content.invoke(composer, 0)
            is runtime.ComposableLambdaHolder -> content.invoke(composer, 0)
            else -> (content as Function2<Composer, Int, Any?>).invoke(composer, 0)
        }
    }
}
