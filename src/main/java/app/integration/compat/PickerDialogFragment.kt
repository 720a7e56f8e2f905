package app.integration.compat

import android.view.View

/**
 * Views of a screen's layout, as found by its fragment's onCreateView; kind names the layout
 * (2: the point-shortage screen of PurchaseShortageFragment).
 */
class PickerDialogFragment(
    val root: View,
    val title: View,
    val leftArrow: View,
    val pointButton: View,
    val ownPoint: View,
    val topDivider: View,
    val bottomDivider: View,
    val needPoint: View,
    val lackPoint: View,
    val shopButton: View,
    val message: View,
    val rightArrow: View,
    val kind: Int,
)
