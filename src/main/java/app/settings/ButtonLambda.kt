/*
 * Each value is a composable lambda with a RowScope receiver that draws one Text label, the shape
 * Material 3 buttons take for their content.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Content lambdas for the buttons on the settings screen. */
internal val DELETE_BUTTON: @Composable RowScope.() -> Unit = { Text("Delete") }

/**
 * Draws the same label as CANCEL_TEXT_BUTTON below; the two are distinct values.
 */
internal val CANCEL_BUTTON: @Composable RowScope.() -> Unit = { Text("Cancel") }

internal val STOP_READING_OUTLINED_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Stop reading on this phone")
}

internal val CLEAR_DOWNLOADS_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Clear downloads")
}

internal val SIGN_OUT_BUTTON: @Composable RowScope.() -> Unit = { Text("Sign out") }

// Tinted with a color taken from the theme's composition local.
internal val DELETE_ACCOUNT_BUTTON: @Composable RowScope.() -> Unit = {
    Text("Delete my account", color = MaterialTheme.colorScheme.primary)
}

/**
 * Worded differently from STOP_READING_OUTLINED_BUTTON above, so the two texts don't match.
 */
internal val STOP_READING_BUTTON: @Composable RowScope.() -> Unit = { Text("Stop reading here") }

internal val CANCEL_TEXT_BUTTON: @Composable RowScope.() -> Unit = { Text("Cancel") }
