package profile

import action.ContentFunction
import app.compose.SearchScaffold
import notice.ui.NoticeListScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** [NoticeFragment] ——— Compose `setContent { … }` 본문 (스캐폴드 / 공지 목록). 모드별 분기. */
class ComposeContentLambda(val owner: NoticeFragment, val mode: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Recompose unless the changed bits report nothing new and the composer is
                // skipping.
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    NoticeListScreen.showNoticeList(
                        owner.viewModelLazy.value,
                        ContentFunction(owner, 25),
                        null,
                        composer,
                        8,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    // This mode draws the scaffold and nests this class in mode 0 as its content,
                    // so the notice list renders inside the scaffold.
                    SearchScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        composableLambda(composer, 316236358, true, ComposeContentLambda(owner, 0)),
                        composer,
                        1572864,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
