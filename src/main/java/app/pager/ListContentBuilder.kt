/*
 * Fills a LazyListScope with one items block whose rows are drawn by ListItemContent, passing on
 * the item list, flags and click callback. Kind 0 builds comment history rows with no key, and any
 * other kind builds notice rows whose key and content type come from ListItemMapper.
 */
package app.pager

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.actions.NoticeCallback
import app.callbacks.CommentHistoryCallback
import kotlin.jvm.internal.Lambda

class ListContentBuilder(
    val items: List<*>,
    onClick: Lambda<*>,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * At runtime this cast only checks that the value is a Function1, so a callback with the wrong
     * argument type fails when it is called rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    val onClick = onClick as (Any) -> Unit

    override operator fun invoke(scope: Any?) {
        val scope = scope as LazyListScope
        when (kind) {
            0 -> {
                val size = items.size
                val contentType = ListItemMapper(items, 0)
                val content = ListItemContent(
                    onClick = onClick as CommentHistoryCallback,
                    flags = flags,
                    items = items,
                    kind = 0,
                )
                // A null key makes Compose key each row by its position in the list.
                scope.items(size, null, contentType, ComposableLambdaImpl(-632812321, content, true))
            }
            else -> {
                val size = items.size
                val key = ListItemMapper(items, 11)
                val contentType = ListItemMapper(items, 12)
                val content = ListItemContent(
                    onClick = onClick as NoticeCallback,
                    flags = flags,
                    items = items,
                    kind = 4,
                )
                scope.items(size, key, contentType, ComposableLambdaImpl(-632812321, content, true))
            }
        }
    }
}
