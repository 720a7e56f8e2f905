/*
 * Renders a notice's detail screen. The screen composable waits for the view model's detail data,
 * then lays out a scrolling white column with the description and, when the notice carries a
 * present, a receive button. The description's newlines become HTML break tags. It is shown in a
 * TextView built by NoticeTextViewFactory and filled by HtmlContentLambda, and button clicks call
 * the argument provider.
 */
package notice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.testtag.TestTagDelegate
import app.ui.compose.HtmlContentLambda
import app.ui.compose.RoundedTextButton
import app.viewmodel.ItemDetailViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.Present
import profile.NoticeDetailArgumentProvider
import java.util.regex.Pattern

/**
 * Tag that TestTagSemantics.detailTagSetter attaches to the receive button, so tests can locate
 * it.
 */
val noticeDetailButtonTestTag by TestTagDelegate

// Sample notice with a present
private val sampleNoticeViewResponse = GetNoticeViewResponse(
    "Title",
    "連続起動3日目！50ポイントプレゼント！ \n\n新規ユーザーボーナスキャンペーン！マンガアプリを3日連続でご利用いただきありがとうございます。\n ポイントは好きな漫画の続きを読むために使ってね！ \n受取期限：権利獲得から1週間 \n\n※ポイントは以下よりお受け取りください。",
    "",
    0,
    "",
    Present(1, 1, 1)
)

@Composable
fun showDescription(
    description: String,
    textSize: TextUnit,
    modifier: Modifier = Modifier
) {
    // The factory creates the TextView once. Update runs again on recomposition and pushes the
    // description into the view, and keying the remembered lambda on description keeps it the same
    // object until the text changes.
    AndroidView(
        factory = remember(textSize, R.color.grey_5e, true) { NoticeTextViewFactory(textSize) },
        modifier = Modifier,
        update = remember(description) { { view: android.widget.TextView -> HtmlContentLambda(description, 0).invoke(view); Unit } }
    )
}

@Composable
fun showNoticeDetail(
    data: GetNoticeViewResponse,
    argumentProvider: NoticeDetailArgumentProvider,
    modifier: Modifier = Modifier
) {
    // A missing present counts as 0 here, so the button label and enabled state below fall back to
    // the done state.
    val receiveEnabled = data.present?.receiveEnabled ?: 0
    // True only when a present exists and its receiveEnabled is 0 or positive. A value of 2 passes
    // the first branch and 0 passes the second. A null present gives false because the let is
    // skipped and the elvis yields false.
    val max = when {
        receiveEnabled > 0 -> true
        data.present?.receiveEnabled?.let { it == 0 } ?: false -> true
        else -> false
    }
    // Converts both CRLF and LF line breaks into HTML break tags so paragraphs survive HTML
    // rendering; for example "a\r\nb\nc" becomes "a<br />b<br />c".
    val description =
        Pattern.compile("\\r?\\n").matcher(data.descriptionText).replaceAll("<br />")
    // verticalScroll comes before padding, so the padding scrolls with the content and the 32dp
    // bottom gap stays below the button.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(colorResource(R.color.white_ff), RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showDescription(
            description = description,
            textSize = 12.sp
        )
        if (max) {
            Spacer(modifier = Modifier.height(32.dp))
            // A positive receiveEnabled shows the receive label on an enabled button, while 0
            // shows the done label on a disabled one. Clicks invoke the argument provider.
            RoundedTextButton(
                stringResource(if (receiveEnabled > 0) R.string.notice_receive else R.string.notice_done_receive),
                { argumentProvider() },
                Modifier
                    .height(40.dp)
                    .semantics(
                        mergeDescendants = false,
                        TestTagSemantics.detailTagSetter
                    ),
                receiveEnabled > 0,
                3.dp
            )
        }
    }
}

@Composable
fun showNoticeDetailScreen(
    viewModel: ItemDetailViewModel,
    argumentProvider: NoticeDetailArgumentProvider,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn until the LiveData holds a non-null response, and each new value recomposes
    // the detail.
    viewModel.detailLiveData.observeAsState().value?.let {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.background_gray), RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            showNoticeDetail(data = it, argumentProvider = argumentProvider)
        }
    }
}
