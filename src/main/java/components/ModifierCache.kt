package components

import androidx.compose.ui.Modifier

/** Modifiers a row keeps by name, so a recomposition hands the same instance on. */
class ModifierCache {
    val modifiers = HashMap<String, Modifier>()
}
