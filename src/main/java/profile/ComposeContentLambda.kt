/*
 * Renders the notice screen's Compose content by mode: mode 1 wraps the UI in a SearchScaffold
 * whose content slot re-enters this class with mode 0, and mode 0 draws the notice list from the
 * fragment's view model.
 */
package profile

import app.compose.SearchScaffold
import notice.ui.showNoticeList
import androidx.compose.runtime.Composable
import app.error.DispatchLambda

/** [NoticeFragment] ——— Compose `setContent { … }` 본문 (스캐폴드 / 공지 목록). 모드별 분기. */
class ComposeContentLambda(val owner: NoticeFragment, val mode: Int) {

    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                    showNoticeList(
                        owner.viewModelLazy.value,
                        DispatchLambda(owner, 25),
                    )
            }
            else -> {
                    // Any mode other than 0 takes this branch; NoticeFragment passes 1.
                    SearchScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                    ) { ComposeContentLambda(owner, 0).Content() }
            }
        }
    }
}
