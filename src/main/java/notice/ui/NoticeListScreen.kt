/*
 * Shows the notice list. The result LiveData is observed as a list of Notice and nothing is drawn
 * while it is null. An empty list shows a hint message; otherwise a LazyColumn renders one
 * tappable row per notice, and each tap passes that notice to the dispatch lambda. A
 * LazyListIndicator shares the column's scroll state. Each row shows the title, a reformatted date
 * and a fixed-size trailing image on a background tinted by whether the notice was viewed.
 */
package notice.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleClickable
import app.error.DispatchLambda
import androidx.compose.foundation.lazy.items
import app.testtag.TestTagDelegate
import app.ui.compose.LazyListIndicator
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.StyledText
import app.util5.convertDateFormat
import app.viewmodel.ResultViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Notice

/**
 * Tag that TestTagSemantics.dateTagSetter attaches to each row's date text.
 */
val noticeListItemDateTestTag by TestTagDelegate

@Composable
fun showNoticeList(viewModel: ResultViewModel, dispatchLambda: DispatchLambda, modifier: Modifier = Modifier) {
    val value = (viewModel.resultLiveData as androidx.lifecycle.LiveData<List<Notice>?>).observeAsState()
    // Created before the null and empty checks, so the same state is remembered across null, empty
    // and filled values and is shared by the list and the indicator.
    val rememberLazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    value.value?.let {
        // An empty list shows the hint text centred 48dp from the top in place of the list.
        if (it.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                StyledText(
                    text = stringResource(R.string.barcord_list_empty),
                    modifier = Modifier.align(Alignment.TopCenter)
                        .padding(top = 48.dp),
                    color = colorResource(R.color.text_hint_gray),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        } else {
            val onReceiveLambda = dispatchLambda

            // Each notice becomes one row via items. The dark list background shows through each
            // row's 1dp bottom padding as a divider line.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.dark_ff), RectangleShape),
                state = rememberLazyListState,
                content = { items(it) { notice -> showNoticeItem(notice, onReceiveLambda) } }
            )
            // Reads the same LazyListState as the list, so it follows the list's scroll position.
            LazyListIndicator(listState = rememberLazyListState)
        }
    }
}

@Composable
fun showNoticeItem(
    noticeEntity: Notice,
    dispatchLambda: DispatchLambda,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The outer 1dp bottom padding lies outside the clickable area
    // and the background, which leaves a gap between rows, while the 16dp and 11dp padding lies
    // inside the tinted area. isViewd picks light_c8 for viewed notices and light_c9 for unviewed
    // ones.
    Row(
        modifier = Modifier
            .padding(bottom = 1.dp)
            .noRippleClickable { dispatchLambda(noticeEntity) }
            .background(
                color = colorResource(if (noticeEntity.isViewd) R.color.light_c8 else R.color.light_c9),
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all width left after the 27dp spacer and the 8dp image,
        // so long titles ellipsize at two lines instead of pushing the image off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                text = noticeEntity.titleText,
                color = colorResource(R.color.grey_5e),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(7.dp))
            // Converts the date from the yyyy-MM-dd pattern to yyyy/MM/dd. When convertDateFormat
            // returns null, the raw noticeDate string is shown unchanged.
            StyledText(
                text = convertDateFormat(
                    noticeEntity.noticeDate,
                    "yyyy-MM-dd",
                    "yyyy/MM/dd"
                ) ?: noticeEntity.noticeDate,
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    TestTagSemantics.dateTagSetter
                ),
                color = colorResource(R.color.text_hint_gray),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.width(27.dp))
        // The image is decorative, so contentDescription is null and accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.orientation_bar_black),
            contentDescription = null,
            modifier = Modifier
                .width(8.dp)
                .height(14.dp)
        )
    }
}
