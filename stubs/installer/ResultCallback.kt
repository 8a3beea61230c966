// Stands in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, under the member names the code implements.
package installer

import androidx.profileinstaller.ProfileInstaller
import java.io.Serializable

/** ProfileInstaller's diagnostics callback; its results go to [onResult], diagnostics to [onDiagnostic]. */
interface ResultCallback : ProfileInstaller.DiagnosticsCallback {
    fun onResult(code: Int, data: Serializable?)

    fun onDiagnostic()

    override fun onResultReceived(code: Int, data: Any?) = onResult(code, data as? Serializable)

    /**
     * Drops the diagnostic's code and data.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) = onDiagnostic()
}
