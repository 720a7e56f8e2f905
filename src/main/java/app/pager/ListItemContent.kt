/*
 * Draws one row of a lazy list or grid. The lazy layout calls invoke with its item scope, the row
 * index, the Composer and a changed bitmask, and kind chooses which model type is read from items
 * and which row composable draws it. Each branch first merges the caller's changed bits with its
 * own checks of the first two arguments into dirty. It then either takes the skip path or calls
 * the row composable with onClick and bits taken from flags. The last branch differs: items is a
 * single TypedDescriptionEntity, and the first two slots hold an Animatable and a Modifier for
 * ToastItemContent.
 */
package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.layout.x
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.NoticeCallback
import app.callbacks.CommentHistoryCallback
import app.comic.TitleSearchHistory
import app.comic.ui2.TitleItem
import app.comment.commentHistoryItem
import app.data.history.TypedDescriptionEntity
import app.history.ui.ReservationHistoryScreen
import app.magazine.ui.ComposeCallLambda
import app.ui.dialogs.HistoryItemRow
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.ReservationFlow
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda
import notice.ui.NoticeListScreen
import schedule.ComicScheduleItem

/** Item content of the lazy lists and grids; [kind] selects which item is shown. */
class ListItemContent(
    val items: Any,
    val onClick: (Any) -> Unit,
    val flags: Int,
    val kind: Int,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * The arguments arrive untyped because the class implements Function4 over Any?, so each
     * branch casts them itself and a wrong type ends in ClassCastException.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        val composer = composer as Composer
        val changed = changed as Int
        when (kind) {
            0 -> {
                // In kinds 0 to 8, index is the row position and items must be a List whose
                // element at that position has the branch's model type.
                val i = index as Int
                var dirty = changed
                // Bits 1 to 3 (mask 0xe) hold the state of the first argument. Only when the
                // caller left them zero does the branch fill them in itself, with 4 or 2 depending
                // on what composer.L(scope) returns.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                // Bits 4 to 6 (mask 0x70) do the same for the index: 32 when composer.changed
                // reports a value different from the remembered one, otherwise 16.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                // Skip when no argument changed and the composer is skipping.
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as EpisodeCommentHistory
                    // flags shr 3 and 0x70 moves flags bits 7 to 9 into bits 4 to 6. With flags
                    // 0x380 this yields 0x70, so the last argument is 0x78.
                    commentHistoryItem(item, onClick as CommentHistoryCallback, null, composer, 8 or (flags shr 3 and 0x70))
                }
            }
            1 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val word = (items3[i] as TitleSearchHistory).searchWord
                    // (dirty and 0x7e) shr 3 and 0xe moves the index's bits 4 to 6 down to bits 1
                    // to 3, which lines them up with i as HistoryItemRow's first argument; for
                    // example, dirty 32 becomes 4. flags shr 6 and 0x380 moves flags bits 13 to 15
                    // into bits 7 to 9.
                    HistoryItemRow(i, word, onClick, null, composer, ((dirty and 0x7e) shr 3 and 0xe) or (flags shr 6 and 0x380))
                }
            }
            2 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as Title
                    TitleItem(item, onClick, null, composer, 8 or (flags shr 3 and 0x70))
                }
            }
            7 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as Magazine
                    // Magazine rows are wrapped in a Surface whose content is a ComposeCallLambda
                    // of kind 18 that holds the item, the callback and flags.
                    Surface(
                        Modifier.x(), null, 0L, 0L, null, 0.0f,
                        b(composer, 1474578672, ComposeCallLambda(item, onClick, flags, 18)),
                        composer, 1572870, 62,
                    )
                }
            }
            8 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as ComicReservation
                    // Kind 8 reads the same ComicReservation type as kind 3, but draws it inside a
                    // Surface through a ComposeCallLambda of kind 19, while kind 3 calls
                    // ComicScheduleItem directly.
                    Surface(
                        Modifier.x(), null, 0L, 0L, null, 0.0f,
                        b(composer, 1960235706, ComposeCallLambda(item, onClick, flags, 19)),
                        composer, 1572870, 62,
                    )
                }
            }
            3 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as ComicReservation
                    val itemModifier = Modifier.t(96.dp)
                    ComicScheduleItem(
                        item,
                        onClick,
                        itemModifier,
                        R.color.secondary_text,
                        composer,
                        (flags and 0x70) or 0x188,
                        0,
                    )
                }
            }
            4 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val notice = items3[i] as Notice
                    // Notice rows need onClick to be a NoticeCallback, which ListContentBuilder
                    // supplies for its non-zero kinds. Here flags bits 4 to 6 pass through
                    // unshifted, as in kind 6, unlike kinds 0, 2 and 5.
                    NoticeListScreen.showNoticeItem(notice, onClick as NoticeCallback, null, composer, 8 or (flags and 0x70))
                }
            }
            5 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as Title
                    // Kind 5 reads the same Title model as kind 2 but draws it with the TitleItem
                    // from app.home.titles instead of the one from app.comic.ui2.
                    app.home.titles.TitleItem(item, onClick, null, composer, 8 or (flags shr 3 and 0x70))
                }
            }
            6 -> {
                val i = index as Int
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(i)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val items3 = items as List<*>
                    val item = items3[i] as ReservationFlow
                    ReservationHistoryScreen.ReservationItem(item, onClick, null, composer, 8 or (flags and 0x70))
                }
            }
            else -> {
                // Any kind outside 0 to 8 ends up here, and the slots then carry other values:
                // scope is an Animatable, index is a Modifier, and items is one entity rather than
                // a list.
                val animatedOffSetY = scope as Animatable<*, *>
                val modifier = index as Modifier
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.L(animatedOffSetY)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    // Both slots here go through composer.L, because neither holds an Int that
                    // composer.changed could compare.
                    dirty = dirty or (if (composer.L(modifier)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    // The type arguments in the Animatable cast are not checked at runtime. dirty
                    // and 0x7e forwards bits 1 to 6, the merged state of the Animatable and the
                    // Modifier, and drops the rest.
                    ToastItemContent(items as TypedDescriptionEntity, animatedOffSetY as Animatable<Float, AnimationVector1D>, modifier, onClick, composer, dirty and 0x7e)
                }
            }
        }
        return Unit
    }
}
