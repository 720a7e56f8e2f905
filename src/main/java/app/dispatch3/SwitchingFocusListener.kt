/*
 * Forwards focus changes to one of three targets chosen by the selector: 0 re-applies a
 * ComicDetailUiState's current loading value, 1 updates a PickerDialogFragment's focus state and
 * dropdown, and any other value notifies a SearchFragment, only when focus is gained.
 */
package app.dispatch3

import search.SearchFragment

/**
 * Focus listener that forwards focus changes to the target chosen by [selector].
 */
class SwitchingFocusListener(private val target: Any, private val selector: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View, hasFocus: Boolean) {
        when (selector) {
            0 -> (target as ComicDetailUiState).setLoading(target.isLoading())
            // The dropdown is refreshed with the new focus first; on focus loss the popup is then
            // marked hidden through both setPopupShowing and the popupShowing field.
            1 -> { (target as PickerDialogFragment).hasFocus = hasFocus; (target as PickerDialogFragment).refreshDropdown(); if (!hasFocus) { (target as PickerDialogFragment).setPopupShowing(false); (target as PickerDialogFragment).popupShowing = false } }
            else -> { if (hasFocus) (target as SearchFragment).onSearchFocused() }
        }
    }
}
