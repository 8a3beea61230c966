// Stands in for androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy) (d_2.M).
package L

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

fun d_2.M(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
