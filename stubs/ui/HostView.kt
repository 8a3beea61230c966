// Stands in for androidx.compose.ui.platform.ComposeView, the view that hosts the app's Compose UI.
package ui

typealias HostView = androidx.compose.ui.platform.ComposeView
