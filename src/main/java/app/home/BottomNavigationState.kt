package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

/**
 * The bottom bar's state that its overlay shares: where the animated tab icon's centre stands
 * (x from the bar's left, y up from the bar's bottom), reported by the icon once it is laid out
 * (SwitchedLambda kind 16). Null until then, and OffsetOverlay draws nothing meanwhile.
 */
class BottomNavigationState {
    val offset = mutableStateOf<Offset?>(null)
}

/** The same holder under the names BottomNavigationBar, OffsetOverlay and ComposeLambdaDispatcher give it. */
typealias BackKeyHandler = BottomNavigationState
typealias OverlayController = BottomNavigationState
