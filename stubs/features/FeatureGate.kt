// Stands in for com.google.crypto.tink.config.internal.TinkFipsUtil's FIPS-only flag.
package features

import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.util.concurrent.atomic.AtomicBoolean

object FeatureGate {
    @JvmStatic
    val enabled: AtomicBoolean get() = AtomicBoolean(TinkFipsUtil.useOnlyFips())
}
