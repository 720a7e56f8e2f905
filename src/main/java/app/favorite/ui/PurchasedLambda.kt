/*
 * Packs the arguments of one of four composable calls into a single Function2<Composer, Int,
 * Unit>. Each secondary constructor fixes a kind from 0 to 3 and stores its arguments in shared
 * untyped slots. invoke switches on kind, casts the slots back to the parameter types of the
 * matching call, and forwards the composer. The mapping from slots to parameters differs for each
 * kind, so a constructor and its invoke branch must be changed together.
 */
package app.favorite.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.achievement.dialog.NoOpProfileIconAction
import app.achievement.dialog.ProfileIconItems
import app.menu.MenuAction
import app.point.ticket.MyPageMenu
import app.settlement.ui.MiniGameScreen
import app.viewmodel.AssetListViewModel
import app.viewmodel.Badge
import app.viewmodel2.PagingStateViewModel
import com.calvotor.mage2.generated.model.ProfileIcon
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The slots are typed Any? so that one class can hold every kind. Because this constructor is
 * private, only the secondary constructors below set them, which keeps kind and slot contents in
 * step.
 */
class PurchasedLambda private constructor(
    val kind: Int,
    val model: Any?,
    val fallback: Any?,
    val onPrimary: Any?,
    val onSecondary: Any?,
    val onTertiary: Any?,
    val modifier: Any?,
    val flag: Boolean,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 2, for MiniGameScreen: here onTertiary and modifier hold Function1 values rather than a
     * Modifier, and invoke casts them back to (Any?) -> Unit.
     */
    constructor(
        model: AssetListViewModel,
        flag: Boolean,
        onTertiary: Function1<*, *>,
        onPrimary: Function0<*>,
        modifier: Function1<*, *>,
        onSecondary: Function0<*>,
        fallback: Function2<*, *, *>,
        changedFlags: Int,
    ) : this(
        kind = 2,
        model = model,
        fallback = fallback,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        modifier = modifier,
        flag = flag,
        changedFlags = changedFlags,
    )

    /**
     * Kind 3, for MyPageMenu.MenuRow: all four callbacks are MenuAction values, and the fallback
     * slot holds the fourth one.
     */
    constructor(
        model: Badge,
        onPrimary: MenuAction,
        onSecondary: MenuAction,
        onTertiary: MenuAction,
        fallback: MenuAction,
        flag: Boolean,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(
        kind = 3,
        model = model,
        fallback = fallback,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        modifier = modifier,
        flag = flag,
        changedFlags = changedFlags,
    )

    /**
     * Kind 0, for PurchasedScreen.content: the fallback slot carries the two-argument item-click
     * handler.
     */
    constructor(
        model: PagingStateViewModel,
        flag: Boolean,
        onPrimary: Function0<*>,
        fallback: Function2<*, *, *>,
        onSecondary: Function0<*>,
        onTertiary: Function0<*>,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(
        kind = 0,
        model = model,
        fallback = fallback,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        modifier = modifier,
        flag = flag,
        changedFlags = changedFlags,
    )

    /**
     * Kind 1, for ProfileIconItems.FilterHeader: no fallback is passed in, so the slot gets
     * NoOpProfileIconAction.noOp, and the FilterHeader branch never reads it.
     */
    constructor(
        icon: ProfileIcon,
        onPrimary: Function0<*>,
        onSecondary: Function0<*>,
        onTertiary: Function0<*>,
        modifier: Modifier,
        flag: Boolean,
        changedFlags: Int,
    ) : this(
        kind = 1,
        model = icon,
        fallback = NoOpProfileIconAction.noOp,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onTertiary = onTertiary,
        modifier = modifier,
        flag = flag,
        changedFlags = changedFlags,
    )

    /**
     * The changed argument is not used. Instead, the stored changedFlags with bit 0 set goes
     * through updateChangedFlags; for example, a stored 6 becomes 7 before the call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The casts are checked only here, when the composable runs, so a slot holding the wrong
        // class for its kind fails with ClassCastException. Any kind other than 0, 1 or 2 falls
        // through to MenuRow.
        when (kind) {
            0 -> PurchasedScreen.content(
                model as PagingStateViewModel,
                flag,
                onPrimary as () -> Unit,
                fallback as (Any?, Any?) -> Unit,
                onSecondary as () -> Unit,
                onTertiary as () -> Unit,
                modifier as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> ProfileIconItems.FilterHeader(
                model as ProfileIcon,
                onPrimary as () -> Unit,
                onSecondary as () -> Unit,
                onTertiary as () -> Unit,
                modifier as Modifier,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // onTertiary is passed before onPrimary, and modifier is a lambda here, so reordering
            // these arguments changes which callback MiniGameScreen receives in each position.
            2 -> MiniGameScreen(
                model as AssetListViewModel,
                flag,
                onTertiary as (Any?) -> Unit,
                onPrimary as () -> Unit,
                modifier as (Any?) -> Unit,
                onSecondary as () -> Unit,
                fallback as (Any?, Any?) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> MyPageMenu.MenuRow(
                model as Badge,
                onPrimary as MenuAction,
                onSecondary as MenuAction,
                onTertiary as MenuAction,
                fallback as MenuAction,
                flag,
                modifier as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
