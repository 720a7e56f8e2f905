package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** A painter that loads [model] (a URL or a drawable id), remembered across recompositions. */
@Composable
fun rememberAsyncPainter(model: Any?): Painter = rememberAsyncImagePainter(model)
