package profile

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.error.DispatchLambda
import app.point.ticket.ShowTopList
import app.viewmodel.MergedListViewModel

/**
 * The My Page tab's list (ShowTopList). Its rows hand these MyPageNavigationAction codes to
 * [navigationAction], in the list's order: 1 profile, 2 log in, 3 register, 4 point history,
 * 5 point shop, 6 tickets, 7 notices, 8 comment history, 9 settings, 0 help. A recommended title
 * opens its title page (DispatchLambda 24).
 */
@Composable
fun MyPageScreen(
    viewModel: MergedListViewModel,
    navigationAction: (Int) -> Unit,
    trackEvent: (AnalyticsEvent) -> Unit,
) {
    val fragment = LocalView.current.findFragment<MyPageFragment>()
    ShowTopList(
        viewModel,
        { navigationAction(1) },
        { navigationAction(2) },
        { navigationAction(3) },
        { navigationAction(4) },
        { navigationAction(5) },
        { navigationAction(6) },
        { navigationAction(7) },
        { navigationAction(8) },
        { navigationAction(9) },
        { navigationAction(0) },
        DispatchLambda(fragment, 24),
    )
}
