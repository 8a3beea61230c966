// Stands in for androidx.compose.ui.graphics.AndroidImageBitmap(bitmap): Bitmap.asImageBitmap().
package e0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun g(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
