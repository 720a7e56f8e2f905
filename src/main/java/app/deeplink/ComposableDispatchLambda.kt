/*
 * Holds a modifier, a changed mask and a variant number. On invoke, it calls one of fifteen
 * composables with that modifier and the current Composer. Every branch passes the same argument
 * shape, so one class covers all of them.
 */
package app.deeplink

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * All three fields are fixed at construction, so each call repeats the same composable with the
 * same inputs.
 */
class ComposableDispatchLambda(
    val changed: Int,
    val variant: Int,
    val modifier: Modifier
) : Function2<Composer, Int, kotlin.Unit> {

    /**
     * The Int argument is ignored. The flags come from the stored changed value with its lowest
     * bit set, passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // Variants 0 to 13 each map to one composable. Every other value, negative ones included,
        // falls to HeaderTitle.Title.
        when (variant) {
            0 -> app.deeplink.DownloadComponents.DownloadPlaceholder(modifier, composer, updateChangedFlags(changed or 1))
            1 -> app.home.titles.HomeTitlesViews.Content(modifier, composer, updateChangedFlags(changed or 1))
            2 -> app.ui.compose.BonusSectionKt.BonusHeader(modifier, composer, updateChangedFlags(changed or 1))
            3 -> app.ui.compose.PasswordRequirementsKt.PasswordRequirements(modifier, composer, updateChangedFlags(changed or 1))
            4 -> app.ui.compose.EpisodeBadgeKt.TextBadge(modifier, composer, updateChangedFlags(changed or 1))
            5 -> app.ui.compose.EpisodeBadgeKt.TicketBadge(modifier, composer, updateChangedFlags(changed or 1))
            6 -> app.ui.compose.EpisodeBadgeKt.ImageTextBadge(modifier, composer, updateChangedFlags(changed or 1))
            7 -> app.toast.IconBadge.drawBadge(modifier, composer, updateChangedFlags(changed or 1))
            8 -> app.ui.title.TitleDetailComponents.EmptyEpisodeMessage(modifier, composer, updateChangedFlags(changed or 1))
            9 -> app.settlement.ui.SettlementComposablesKt.emptyPlaceholder(modifier, composer, updateChangedFlags(changed or 1))
            10 -> app.ui.menu.HeaderRow.showHeaderRow(modifier, composer, updateChangedFlags(changed or 1))
            11 -> app.bookcase.BookcaseViews.Content(modifier, composer, updateChangedFlags(changed or 1))
            12 -> subscription.SubscriptionScreen.planBadge(modifier, composer, updateChangedFlags(changed or 1))
            13 -> app.titledetail2.ComicDetailComposablesKt.GradientBackground(modifier, composer, updateChangedFlags(changed or 1))
            else -> app.ui.toolbar.HeaderTitle.Title(modifier, composer, updateChangedFlags(changed or 1))
        }
    }
}
