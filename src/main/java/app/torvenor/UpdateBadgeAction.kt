package app.torvenor

import app.viewer.NoticeStore

/**
 * Increments the counter and sets the flag once it reaches the size of the current list.
 */
object UpdateBadgeAction : () -> Unit {
    override fun invoke() {
        NoticeStore.pendingCount++
        if ((NoticeStore.noticeData.value as List<*>?)?.let { NoticeStore.pendingCount == it.size } == true) {
            // Set only on an exact match. A null list, or a count that has passed the size, leaves
            // the flag unchanged.
            NoticeStore.noticeListData.value = true
        }
    }
}
