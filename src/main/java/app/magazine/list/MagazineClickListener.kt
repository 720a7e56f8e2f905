package app.magazine.list

import android.view.View

/**
 * A tap on a magazine carousel cover (ItemClickListener's kind 0, moved out of that grab-bag):
 * hands the looped position to the adapter's onItemClick.
 */
class MagazineClickListener(val adapter: MagazineAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.onItemClick?.invoke(position)
    }
}
