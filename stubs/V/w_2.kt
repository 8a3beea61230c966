// Stands in for androidx.compose.runtime.snapshots.SnapshotStateMap under its shortened name, for
// Kotlin lines that keep it.
package V

import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias w_2<K, V> = SnapshotStateMap<K, V>
