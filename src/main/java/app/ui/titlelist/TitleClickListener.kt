package app.ui.titlelist

import android.view.View
import com.calvotor.mage2.generated.model.Title

/** A title row's tap (was kind 9 of app.torvenor.TorveNorClickListener): the adapter's listener gets its title id. */
class TitleClickListener(private val adapter: TitleListAdapter, private val title: Title) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onTitleClick?.invoke(title.titleId)
    }
}
