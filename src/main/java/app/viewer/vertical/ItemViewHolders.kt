package app.viewer.vertical

import androidx.recyclerview.widget.RecyclerView
import viewer.AdViewHolder
import viewer.ComposePageHolder
import viewer.LottieItemHolder
import viewer.PageViewHolder

// The vertical list's view holders, one kind per item kind; each wraps the page holder that
// inflated its view (ViewerAdapter binds by these kinds).

/** A page image. */
class BulkPurchaseContent(val content: PageViewHolder) : RecyclerView.ViewHolder(content.itemView)

/** A server ad page. */
class ViewerPageCallback(val content: AdViewHolder) : RecyclerView.ViewHolder(content.itemView)

/** The support page. */
class ComposeContentLambda(val content: LottieItemHolder) : RecyclerView.ViewHolder(content.itemView)

/** The last page. */
class BackKeyHandler(val content: ComposePageHolder) : RecyclerView.ViewHolder(content.itemView)

/** An ad view (MREC banner) page. */
class PickerDialogFragment(val content: PageViewHolder) : RecyclerView.ViewHolder(content.itemView)
