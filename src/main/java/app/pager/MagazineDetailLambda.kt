/*
 * Builds the detail block's click handlers, each bound to the magazine fragment. It works out
 * whether billing is available, then passes everything to magazineDetailContent. Rebuilding runs
 * on each recomposition, so the handler objects are new each time.
 */
package app.pager

import androidx.compose.runtime.Composable
import app.deeplink.SwitchLambda
import app.magazine.MagazineFragmentAction
import app.ui.button.magazineDetailContent
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment

/**
 * The magazine tab's detail block under the carousel (MagazineTabsLambda's variant 1, moved out of
 * that grab-bag): [primary] is the category, [pagerState] the issue paired with its subscription
 * info and [owner] the magazine tab.
 */
class MagazineDetailLambda(
    val primary: Any?,
    val pagerState: Any?,
    val owner: Any?,
) {
    @Composable
    operator fun invoke() {
        // owner must be a MagazineFragment and primary a MagazineCategory, or these casts throw
        // ClassCastException.
        val fragment = owner as MagazineFragment
        // The numbers 2 to 6 choose which fragment action each handler runs. Questionnaire
        // selection instead uses SwitchLambda case 10 with the category bound to it.
        val onClickTopImage = MagazineFragmentAction(fragment, 2)
        val category = primary as MagazineCategory
        val onClickSelectQuestionnaire = SwitchLambda(10, fragment, category)
        val onClickQuestionnaireButton = MagazineFragmentAction(fragment, 3)
        val onClickAnnouncement = MagazineFragmentAction(fragment, 4)
        val onClickRanking = MagazineFragmentAction(fragment, 5)
        val onClickBookmark = MagazineFragmentAction(fragment, 6)
        // With no karteSession, billingAvailable is false. Otherwise it is whether the billing
        // manager has products of type "inapp".
        val billingViewModel = MageApplication.getInstance().karteSession
        val billingAvailable =
            if (billingViewModel != null) billingViewModel.billingManager.hasProducts("inapp") else false
        // Only the Pair itself is checked by the cast; its element types are not, so a wrong
        // element fails later, where it is used.
        magazineDetailContent(
            category,
            pagerState as Pair<Magazine, GetSubscriptionInfoResponse>,
            onClickTopImage,
            onClickSelectQuestionnaire,
            onClickQuestionnaireButton,
            onClickAnnouncement,
            onClickRanking,
            onClickBookmark,
            billingAvailable,
        )
    }
}
