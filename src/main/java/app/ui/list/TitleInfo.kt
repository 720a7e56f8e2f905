/*
 * Composes the title header from the view model's primaryData LiveData: title name, author line,
 * introduction text and genre tags, stacked in one column. Nothing is drawn until the LiveData
 * holds a value, and the block recomposes when a new value arrives. Taps on the author line and on
 * genre tags go straight to the caller's callbacks; the composable keeps no state of its own.
 */
package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.compose.StyledText
import app.ui.title.GenreTags
import app.ui.title.withMagazineGenre
import app.viewmodel.TitleDetailViewModel
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title

/**
 * The caller's modifier applies only to the outer column.
 */
@Composable
fun TitleInfo(
    viewModel: TitleDetailViewModel,
    onClickAuthorName: () -> Unit,
    onClickGenreTag: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState starts from null unless the LiveData already holds a value, so the first
    // frame can be empty.
    val data = viewModel.primaryData.observeAsState().value
    data?.let {
        // The column adds 24dp of top padding after the caller's modifier.
        Column(
            modifier = modifier
                .padding(top = 24.dp)
        ) {
            val title = data.title
            // タイトル名
            StyledText(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = title.titleName,
                color = colorResource(id = R.color.title_name),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Each Spacer carries only top padding, which makes an 8dp gap. The author line after
            // it applies clickable before padding, so its tap area includes the 16dp side insets.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
            )
            // 作者名
            StyledText(
                modifier = Modifier
                    .clickable(
                        onClick = onClickAuthorName
                    )
                    .padding(horizontal = 16.dp),
                text = title.authorText,
                color = colorResource(id = R.color.black_text),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // After this gap come the introduction and then the genre tags. The tags are built
            // from withMagazineGenre, wrapped in a new ArrayList and passed with the title; tag
            // taps forward an Int and a String to onClickGenreTag.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
            )
            // 詳細
            StyledText(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = title.introductionText,
                color = colorResource(id = R.color.black),
                fontSize = 12.sp
            )

            // ジャンル
            GenreTags(
                ArrayList(data.withMagazineGenre()),
                onClickGenreTag = onClickGenreTag,
                title = title
            )

        }
    }
}
