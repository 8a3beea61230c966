// Stands in for androidx.activity.EdgeToEdgeImpl: hands each call on to the library's
// implementation of that name, which is package-private there.
package activity

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

/** Edge-to-edge set-up for one API level, done by androidx.activity's own class [impl]. */
open class EdgeToEdgeImpl(impl: String) {
    private val target: Any = Class.forName("androidx.activity.$impl").getDeclaredConstructor()
        .apply { isAccessible = true }.newInstance()

    fun setUp(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        call(
            "setUp",
            arrayOf(SystemBarStyle::class.java, SystemBarStyle::class.java, Window::class.java, View::class.java,
                Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!),
            statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark,
        )
    }

    fun applyCutout(window: Window) {
        call("adjustLayoutInDisplayCutoutMode", arrayOf(Window::class.java), window)
    }

    private fun call(name: String, types: Array<Class<*>>, vararg args: Any) {
        target.javaClass.getMethod(name, *types).apply { isAccessible = true }.invoke(target, *args)
    }
}
