// Stands in for androidx.activity.ComponentActivity, the base class of the app's activity.
package activity

import androidx.activity.ComponentActivity

/** The app's activities extend androidx.activity's ComponentActivity under this name. */
open class BaseActivity : ComponentActivity()
