package app.manifest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydator.reader.data.model.Manifest

/** A screen about the book for the Java restart lambdas (ActionLambda kind 3). */
object ManifestComposables {
    /** [content] under a top bar with the book's title and a way [back][onBack]. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun showManifest(manifest: Manifest, onBack: () -> Any?, content: @Composable () -> Any?) {
        // The content sits inside the Scaffold's padding, so it stays clear of the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(manifest.title) },
                    navigationIcon = { TextButton(onClick = { onBack() }) { Text("Back") } },
                )
            },
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) { content() }
        }
    }
}
