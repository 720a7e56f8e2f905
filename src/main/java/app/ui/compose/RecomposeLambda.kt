/*
 * Bundles a composable call and its captured arguments into a (Composer, Int) -> Unit so the call
 * can run again. Every constructor fills the same fields in a different argument order. Only the
 * PagedItemProvider constructor fixes kind at 0, and the others take kind from the caller. Because
 * owner and argument are untyped, each branch casts them, so pairing a kind with the wrong types
 * fails with a ClassCastException at invoke.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.model.ComicListModel
import app.model.EpisodeListModel
import app.ui.badge.showCountBadge
import app.comic.bulkpurchase.ComicListScreen
import app.ui.episode.BindEpisodeList
import app.settlement.ui.SettlementFooter
import app.ui.ticket.TicketInfoBadge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.X_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.calvotor.mage2.generated.model.TitleTicketInfo
import kotlin.jvm.internal.Lambda

// Restarts one of several composables; kind selects which one.
class RecomposeLambda private constructor(
    val kind: Int,
    val index: Int,
    val changedFlags: Int,
    val owner: Any,
    val argument: Any?
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    constructor(index: Int, owner: Any, argument: Any?, changedFlags: Int, kind: Int) :
        this(kind, index, changedFlags, owner, argument)

    constructor(owner: PagedItemProvider, index: Int, argument: Any?, changedFlags: Int) :
        this(0, index, changedFlags, owner, argument)

    constructor(owner: Any, argument: Any?, index: Int, changedFlags: Int, kind: Int) :
        this(kind, index, changedFlags, owner, argument)

    /**
     * The changed parameter is never read, and each branch builds its flags from the stored
     * fields.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val a = RecomposeScopeImplKt.a(changedFlags or 1)
                (owner as PagedItemProvider).renderItem(
                    index,
                    argument,
                    composer,
                    a
                )
            }
            1 -> TabIcon(
                index,
                owner as TabIconRes,
                argument as Modifier,
                composer,
                RecomposeScopeImplKt.a(changedFlags or 1)
            )
            2 -> TicketInfoBadge(
                index,
                owner as TitleTicketInfo,
                argument as Modifier,
                composer,
                RecomposeScopeImplKt.a(changedFlags or 1)
            )
            // SettlementFooter takes its arguments in a different order: the flags come before the
            // composer, and owner is the callback.
            3 -> SettlementFooter(
                index,
                RecomposeScopeImplKt.a(changedFlags or 1),
                composer,
                argument as Modifier,
                owner as (Any?) -> Unit
            )
            // Kind 4 passes index with bit 0 set and the raw changedFlags straight to X_2.a,
            // without RecomposeScopeImplKt.a.
            4 -> X_2.a(
                owner as r_2,
                argument as Modifier,
                composer,
                index or 1,
                changedFlags
            )
            // Kind 5 uses index as the flags value, sets its bit 0 before RecomposeScopeImplKt.a,
            // and passes changedFlags unchanged.
            5 -> showCountBadge(
                owner as Modifier,
                argument as Int?,
                composer,
                RecomposeScopeImplKt.a(index or 1),
                changedFlags
            )
            // Kind 6 and the fallback share one shape: index, a model and a () -> Unit callback.
            // Any kind other than 0 to 6 reaches ComicListScreen.
            6 -> BindEpisodeList(
                index,
                owner as EpisodeListModel,
                argument as () -> Unit,
                composer,
                RecomposeScopeImplKt.a(changedFlags or 1)
            )
            else -> ComicListScreen(
                index,
                owner as ComicListModel,
                argument as () -> Unit,
                composer,
                RecomposeScopeImplKt.a(changedFlags or 1)
            )
        }
    }
}
