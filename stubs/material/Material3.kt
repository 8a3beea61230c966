// Stands in for the androidx.compose.material3 composables the Java lines call with their composer,
// changed flags and default mask, and for the material3 values they read; each says below which.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object Material3 {
    // Text (the String overload with minLines), called with its composer, changed flags and default
    // mask; TextUnit arguments are taken at their defaults. The value-class parameters (FontStyle,
    // TextAlign) are typed Any? so Java can call it unmangled.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontStyle = if (given(4)) fontStyle as FontStyle? else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign as TextAlign? else null,
                overflow = when (if (given(11)) overflow else 1) {
                    2 -> TextOverflow.Ellipsis
                    3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout as ((TextLayoutResult) -> Unit)? else null,
                style = if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
        composableLambdaInstance(-0x4e2a0b01, true, content).invoke(composer, 1)
    }

    // Button and TextButton, called with their composer, changed flags and default mask; modifier,
    // enabled and content are taken from the call.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun button(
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
        // Shape, colours, elevation, border, padding and interaction source are dropped here;
        // Button and TextButton use their own defaults.
        buttonOf(false, onClick, modifier, enabled, content, composer, default)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun textButton(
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
        buttonOf(true, onClick, modifier, enabled, content, composer, default)
    }

    /** A Button, or with [text] a TextButton, with the arguments the [default] mask leaves given. */
    private fun buttonOf(text: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, content: Any, composer: Composer, default: Int) {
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
    fun iconButton(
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
        // The colours and interaction source are dropped; IconButton uses its defaults.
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

    // OutlinedTextField (the String overload), called with its composer, changed flags and default
    // mask; value, onValueChange, enabled, readOnly, label, isError, singleLine, maxLines and minLines
    // are taken from the call, the rest at defaults.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun outlinedTextField(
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

    // CircularProgressIndicator (indeterminate), called with its composer, changed flags and default
    // mask.
    @JvmStatic
    fun circularProgressIndicator(
        modifier: Modifier?,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // Colour, stroke width, track colour and stroke cap are dropped; the indicator always
        // draws with its defaults.
        val body: @Composable () -> Unit = {
            CircularProgressIndicator(if (default and 1 == 0 && modifier != null) modifier else Modifier)
        }
        composableLambdaInstance(0x3a1f0001, true, body).invoke(composer, 1)
    }

    // ModalDrawerSheet, called with its tonal elevation in dp, changed flags, container and content
    // colours (0 for the defaults), composer and content.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun modalDrawerSheet(
        tonalElevation: Float,
        changed: Int,
        containerColor: Long,
        contentColor: Long,
        composer: Composer,
        content: Any,
        modifier: Any?,
        shape: Any?,
        windowInsets: Any?,
    ) {
        // Modifier, shape and window insets are dropped. A packed 0, which is Color.Transparent,
        // picks the default colour here, where Compose would draw transparent.
        val body: @Composable () -> Unit = {
            val container = if (containerColor != 0L) Color(containerColor.toULong()) else DrawerDefaults.modalContainerColor
            ModalDrawerSheet(
                drawerContainerColor = container,
                drawerContentColor = if (contentColor != 0L) Color(contentColor.toULong()) else contentColorFor(container),
                drawerTonalElevation = tonalElevation.dp,
                content = { scopedContent(content, this, currentComposer) },
            )
        }
        composableLambdaInstance(0x3d0a0001, true, body).invoke(composer, 1)
    }

    // Icon (the ImageVector overload), called with its composer, changed flags and default mask
    // (modifier bit 2, tint bit 3).
    @JvmStatic
    fun icon(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Icon(
                imageVector,
                contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
        composableLambdaInstance(0x5e0a0001, true, body).invoke(composer, 1)
    }

    // TopAppBar, called with its composer, changed flags and default mask (modifier bit 1, navigation
    // icon 2, actions 3, colours 6); the height and insets are taken at their defaults.
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun topAppBar(
        title: Any,
        modifier: Modifier?,
        navigationIcon: Any?,
        actions: Any?,
        expandedHeight: Float,
        windowInsets: Any?,
        colors: material.TopAppBarColors?,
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

    // TopAppBarDefaults: the default top app bar colours of a colour scheme.
    @JvmStatic
    fun topAppBarColors(scheme: ColorScheme): material.TopAppBarColors = material.TopAppBarColors(
        scheme.surface.value.toLong(),
        scheme.surfaceContainer.value.toLong(),
        scheme.onSurface.value.toLong(),
        scheme.onSurface.value.toLong(),
        scheme.onSurfaceVariant.value.toLong(),
    )

    // material3's LocalColorScheme and LocalTypography (internal there).
    @JvmField
    val localColorScheme: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    @JvmField
    val localTypography: ProvidableCompositionLocal<Typography> = LocalTypography
}

// Composable lambdas implement several function arities, which a Kotlin cast to one function type
// refuses, so each known holder is invoked through its own class; [scope] is the content's receiver
// (RowScope, ColumnScope). Used by the button, drawer and top app bar stand-ins above.
@Suppress("UNCHECKED_CAST")
internal fun scopedContent(content: Any, scope: Any, composer: Composer) {
    when (content) {
        is ComposableLambda -> content.invoke(scope, composer, 0)
        is runtime.ComposableLambdaHolder -> content.invoke(scope, composer, 0)
        else -> (content as Function3<Any, Composer, Int, Any?>).invoke(scope, composer, 0)
    }
}
