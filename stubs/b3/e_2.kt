// Stands in for kotlinx.coroutines.CoroutineScope under its shortened name.
package b3

import kotlinx.coroutines.CoroutineScope

typealias e_2 = CoroutineScope
