package app.mypage.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list adapters that show a server list a page at a time. The screen replaces [items]
 * as a whole and then calls notifyRangeChanged with the old and new sizes. A subclass asks for the
 * next page through [paginationListener] when a row near the end binds: once the list holds at
 * least [threshold] items (a page), within [offset] rows of its end, and once per list size
 * ([lastCount]). The screens set these under the other names below.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items: List<T> = emptyList()
    var threshold = 0
    var offset = 0
    var lastCount = 0
    var paginationListener: (() -> Unit)? = null

    var pageSize by this::threshold
    var spanCount by this::offset
    var loadThreshold by this::offset
    var onLoadMore by this::paginationListener
    var onLoadNext by this::paginationListener

    override fun getItemCount() = items.size

    open fun notifyRangeChanged(from: Int, to: Int) = notifyDataSetChanged()

    fun notifyChanged(from: Int, to: Int) = notifyRangeChanged(from, to)

    fun onItemsReplaced(from: Int, to: Int) = notifyRangeChanged(from, to)
}
