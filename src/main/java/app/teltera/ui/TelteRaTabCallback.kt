package app.teltera.ui

import app.data.history.ContentType

/**
 * DeepLinkCallback's case 5 (the purchased title page's tab click), as a class of its own for the
 * page: p1 is the chosen tab, p2 and p3 the list's first visible item and its scroll offset when
 * the tab was clicked, kept for the tab being left so that it comes back there.
 */
class TelteRaTabCallback(private val owner: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                val tab = p1 as ContentType
                val firstVisibleIndex = (p2 as Number).toInt()
                val scrollOffset = (p3 as Number).toInt()

                val fragment = owner as TelteRaFragment
                // Page 0 stores total page counts and page 1 stores bunko counts. Other values
                // store neither, but currentPageInfo is still updated below.
                when (fragment.telteRaViewModel.currentPageInfo.intValue) {
                    0 -> {
                        val viewModel = fragment.telteRaViewModel
                        viewModel.totalLastPage = firstVisibleIndex
                        viewModel.totalMaxPage = scrollOffset
                    }
                    1 -> {
                        val viewModel = fragment.telteRaViewModel
                        viewModel.bunkoLastPage = firstVisibleIndex
                        viewModel.bunkoMaxPage = scrollOffset
                    }
                    else -> { }
                }

                fragment.telteRaViewModel.currentPageInfo.intValue = tab.ordinal

                fragment.showDeleteDialogByState()

                return Unit
    }
}
