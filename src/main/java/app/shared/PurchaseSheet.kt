package app.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ContentRepository
import app.payment2.PaymentScreen
import com.cydator.reader.CydaTorApp

/** The purchase flow in a sheet: the book's offer and the steps to pay for it. */
@Composable
fun PurchaseSheet(app: CydaTorApp, repository: ContentRepository, modifier: Modifier) {
    // The callback does nothing, so the sheet stays until its caller removes it.
    Box(modifier) { PaymentScreen(app) {} }
}
