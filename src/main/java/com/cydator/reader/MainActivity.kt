/*
 * Sets up the activity's window and then installs the app's Compose content. An EdgeToEdgeImpl
 * chosen by API level applies the bar styles and cutout handling. An existing ComposeView in the
 * content root is reused. Otherwise a new one is made, and the decor view gets view-tree owners
 * before setContentView.
 */
package com.cydator.reader

import activity.BarStyle
import activity.BarStyleDefaults
import androidx.activity.ComponentActivity
import activity.EdgeToEdgeApi26
import activity.EdgeToEdgeApi28
import activity.EdgeToEdgeApi29
import activity.EdgeToEdgeApi30
import activity.EdgeToEdgeBase
import activity.ScrimColors
import activity.EdgeToEdgeImpl
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import layout.ContentLayout
import app.payment.AppContentLambda
import runtime.ComposeLambda
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

/**
 * Sets up a secure window, edge-to-edge bars and the Compose host that shows the app's content (AppContentLambda).
 */
class MainActivity : ComponentActivity() {
    /**
     * The lint warning for newer APIs is suppressed; the SDK_INT branches below choose which
     * implementation runs.
     */
    @Suppress("NewApi") override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE: keep the screen out of screenshots and recents
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ScrimColors.light;
        val darkModeCheck = BarStyleDefaults.darkModeCheck;
        // The status bar uses 0 for both its light and dark colors, while the navigation bar takes
        // the scrim colors.
        val statusBarStyle = BarStyle(0, 0, darkModeCheck);
        val navigationBarStyle = BarStyle(ScrimColors.light, ScrimColors.dark, darkModeCheck);
        val decorView = window.decorView;
        // Both flags run the same check on the same resources, so they always hold the same value.
        val statusBarDark = darkModeCheck.test(decorView.resources) as Boolean;
        val navigationBarDark = darkModeCheck.test(decorView.resources) as Boolean;
        val sdk = Build.VERSION.SDK_INT;
        // edge-to-edge implementation for the running API level
        val edgeToEdge: EdgeToEdgeImpl = if (sdk >= 30) {
            EdgeToEdgeApi30()
        } else if (sdk >= 29) {
            EdgeToEdgeApi29()
        } else if (sdk >= 28) {
            EdgeToEdgeApi28()
        } else if (sdk >= 26) {
            EdgeToEdgeApi26()
        } else {
            EdgeToEdgeBase()
        };
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        edgeToEdge.applyCutout(window);
        // The cast throws ClassCastException unless the manifest names CydaTorApp as the
        // application class.
        val app = application as CydaTorApp;
        val composable = ComposeLambda(732528811, AppContentLambda(0, app), true);
        ContentLayout.params;
        // This yields null both when the content root has no children and when its first child is
        // not a ComposeView; either case builds a new host.
        val existing = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as? ComposeView;
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(composable);
        } else {
            val hostView = ComposeView(this);
            hostView.setParentCompositionContext(null);
            hostView.setContent(composable);
            val decor = window.decorView;
            // register this activity as the view-tree owners where none are set
            if (decor.findViewTreeLifecycleOwner() == null) {
                decor.setViewTreeLifecycleOwner(this);
            }
            if (decor.findViewTreeViewModelStoreOwner() == null) {
                // With no ViewModel-store or saved-state owner found, this activity is stored on
                // the decor view under a fixed tag id.
                decor.setTag(2131165271, this);
            }
            if (decor.findViewTreeSavedStateRegistryOwner() == null) {
                decor.setTag(2131165270, this);
            }
            setContentView(hostView, ContentLayout.params);
        }
    };
};
