// Stands in for androidx.compose.runtime.SnapshotStateKt's structuralEqualityPolicy() (i), the
// policy mutableStateOf uses by default.
package L

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object W_2 {
    @JvmField
    val i: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
