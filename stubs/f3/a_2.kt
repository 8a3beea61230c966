// Stands in for kotlinx.coroutines.sync.Mutex under its shortened name, for Kotlin lines that keep
// it.
package f3

import kotlinx.coroutines.sync.Mutex

typealias a_2 = Mutex
