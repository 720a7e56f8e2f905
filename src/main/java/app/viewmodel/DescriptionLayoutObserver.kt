package app.viewmodel

import androidx.compose.ui.text.TextLayoutResult

/**
 * The volume page's description texts once laid out (kinds 13 and 14 of [TitleDetailObserver],
 * moved out of that grab-bag): a text over two lines or more makes the description expandable.
 */
class DescriptionLayoutObserver(val viewModel: TitleDetailViewModel, val kind: Int) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // 2行以上ある場合は展開可能にする
        if (result.multiParagraph.lineCount > 1) {
            viewModel.isDescriptionExpandable.value = true
        }
    }
}
