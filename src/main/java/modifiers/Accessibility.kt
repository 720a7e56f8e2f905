package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/** Makes the node and what it holds one element for accessibility services. */
fun Modifier.withAccessibility(): Modifier = semantics(mergeDescendants = true) {}
