/*
 * Routes a button press to one of the owner's view-all callbacks. Type 0 goes to
 * onKeywordViewAllClick and any other value to onGenreViewAllClick. A null callback ignores the
 * click.
 */
package app.grid

import android.view.View

class ItemClickForwarder(private val owner: SearchRecommendAdapter, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> owner.onKeywordViewAllClick?.invoke()
            else -> owner.onGenreViewAllClick?.invoke()
        }
    }
}
