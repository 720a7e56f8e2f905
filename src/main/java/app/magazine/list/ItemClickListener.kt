/*
 * Dispatches a row click by kind: 0 goes to MagazineClickListener, 1 handles a popup menu row, and
 * any other value goes to KeywordClickListener. The adapter is cast to match kind, so a mismatched
 * pair throws ClassCastException.
 */
package app.magazine.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.popup.PopupMenuAdapter

/**
 * Click listener shared by several adapters; [kind] tells which adapter [adapter] is.
 */
class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> MagazineClickListener(adapter as MagazineAdapter, position).onClick(v)
            1 -> {
                val popupMenuAdapter = adapter as PopupMenuAdapter
                val selectedIndex = popupMenuAdapter.selectedIndex
                // Clicking the row that is already selected skips tryToSelect, but the dialog is
                // still dismissed.
                if (position != selectedIndex) {
                    popupMenuAdapter.controller.tryToSelect(popupMenuAdapter.items[position])
                }

                popupMenuAdapter.controller.dialog.dismiss()
            }
            else -> KeywordClickListener(adapter, position).onClick(v)
        }
    }
}
