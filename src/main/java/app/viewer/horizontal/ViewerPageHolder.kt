package app.viewer.horizontal

import app.session.ItemViewHolder
import app.viewer.item.InfoItem
import viewer.ComposePageHolder

/** What the horizontal pager keeps for an instantiated page: the holder whose view it shows. */
open class ViewerPageHolder(val viewHolder: ItemViewHolder)

/** A page with nothing more to keep than its holder. */
class SimplePageHolder(viewHolder: ItemViewHolder) : ViewerPageHolder(viewHolder)

/** The last page, kept so the pager can bind it again when the next episode or favorite changes. */
class AdPageHolder(val composePageHolder: ComposePageHolder, val position: Int, val page: InfoItem) :
    ViewerPageHolder(composePageHolder)
