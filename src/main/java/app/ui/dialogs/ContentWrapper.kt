/*
 * Stores one click action, a modifier and composer flags, and on invoke picks one of eleven
 * composables by variant, passing the action and modifier to it. Every branch except variant 1
 * also passes the Composer and the stored flags with bit 0 set, and the changed argument of invoke
 * is never read. Variants 5, 6, 8 and 9 cast the action to a narrower type, so the caller must
 * build the wrapper with a matching action for those. Any variant outside 0 to 9, negative ones
 * included, falls through to DialogHost.AppDialog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.achievement.AchievementConditionIcons
import app.dialog2.DialogHost
import app.history.ui.AccountLinkComponents
import app.listeners.MainActivityAction
import app.point.ticket.purchaseButton
import app.ranking.tabs.RankingHeader
import app.ranking.tabs.RankingTabSelectAction
import app.settlement.ui.settlementActionRow
import app.settlement.ui.settlementSummary
import app.titlehistory.ScrollToTopLaunch
import app.ui.compose2.FooterSpotlightLayout
import app.ui.title.TitleDetailComponents
import profile.MyPageNavigationAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Each instance stays fixed to one variant for its whole life, since all its fields are read-only.
 */
class ContentWrapper(
    val changedFlags: Int,
    val variant: Int,
    val modifier: Modifier,
    val onClick: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the variant 1 case, and it takes its parameters in a different order from the primary
     * constructor, with the flags moved last.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, changedFlags: Int) : this(
        changedFlags,
        1,
        modifier,
        onClick
    )

    /**
     * For example, variant 4 with changedFlags 6 calls settlementActionRow with
     * updateChangedFlags(7).
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> BackKeyHandler.show(onClick, modifier, composer, updateChangedFlags(changedFlags or 1))
            // This branch receives neither the Composer nor the stored flags.
            1 -> NotifyDialogSurface(modifier, onClick)

            2 -> AchievementConditionIcons.ConditionInfoIconButton(
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            3 -> TitleDetailComponents.EvdaNorButton(
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            4 -> settlementActionRow(onClick, modifier, composer, updateChangedFlags(changedFlags or 1))
            // onClick must be a ScrollToTopLaunch here, or the cast throws ClassCastException, and
            // variants 6, 8 and 9 follow the same rule with their own types.
            5 -> settlementSummary(
                onClick as ScrollToTopLaunch,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            6 -> purchaseButton(
                onClick as MyPageNavigationAction,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            7 -> AccountLinkComponents.LoginLinkText(
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            8 -> RankingHeader(
                onClick as RankingTabSelectAction,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            9 -> FooterSpotlightLayout.FooterSpotlight(
                onClick as MainActivityAction,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> DialogHost.AppDialog(
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
