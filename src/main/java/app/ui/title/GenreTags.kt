/*
 * Shows a title's genres as a flow of clickable tags. GenreTags lays out one GenreTag per genre
 * inside a DpSubcomposeLayout. GenreTag picks one of three looks by comparing genreName with two
 * string resources: an orange-bordered icon, a blue-bordered icon, or a gray-bordered text chip.
 * The two icon tags send clicks through GenreTagClickAction. The text chip calls onClickGenreTag
 * directly, so the first argument the callback gets depends on which look was chosen.
 */
package app.ui.title

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Title
import app.ui.compose.DpSubcomposeLayout
import app.ui.compose.StyledText
import app.clickable.rippleWithIntervalClickable
import app.ui.unit.nonScaledSp
import java.util.ArrayList

@Composable
fun GenreTags(
    list: ArrayList<Genre>,
    onClickGenreTag: (Int, String) -> Unit,
    title: Title,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing at all, not even the 16dp padding.
    if (list.isNotEmpty()) {
        // The layout fills the width and wraps its height. It adds 16dp start and top padding and
        // 24dp end padding around the tags.
        DpSubcomposeLayout(
            8,
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 24.dp)
        ) {
            // Tags are emitted in list order, and a genre that appears twice gives two tags.
            list.forEach { genre ->
                GenreTag(
                    genre,
                    onClickGenreTag,
                    title
                )
            }
        }
    }
}

/**
 * Every tag is 24dp tall. Its width wraps the content plus 8dp of padding on each side.
 */
@Composable
fun GenreTag(
    genre: Genre,
    onClickGenreTag: (Int, String) -> Unit,
    title: Title
) {
    // The branch strings are resolved at composition from the current resources. A genreName equal
    // to neither one falls through to the text chip. If both resources resolved to the same text,
    // the first branch would win.
    when (genre.genreName) {
        // Clipping to the same 4dp radius as the border keeps the ripple and the white background
        // inside the rounded outline.
        stringResource(R.string.title_all_ok) -> Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.ma_orange)
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
                .rippleWithIntervalClickable(
                    onClick = GenreTagClickAction(
                        onClick = onClickGenreTag,
                        title = title,
                        genre = genre,
                        kind = 0
                    )
                )
                .background(colorResource(id = R.color.mo_white_01), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_genre_ok),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
            )
        }
        // This branch is the same as the previous one except for the blue border, a different icon
        // and kind 1. Its background call leaves out the shape argument.
        stringResource(R.string.title_all_ng) -> Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.ma_blue_01)
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
                .rippleWithIntervalClickable(
                    onClick = GenreTagClickAction(
                        onClick = onClickGenreTag,
                        title = title,
                        genre = genre,
                        kind = 1
                    )
                )
                .background(colorResource(id = R.color.mo_white_01)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ico_genre_ng),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp)
            )
        }
        else -> {
            // Fallback text chip with a gray border and gray text showing the genre name itself.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = colorResource(id = R.color.mo_gray_05)
                        ),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .rippleWithIntervalClickable {
                        // Text tags pass the genre's own id, while icon tags pass the title's
                        // magazine category through GenreTagClickAction.
                        onClickGenreTag.invoke(
                            genre.genreId,
                            genre.genreName
                        )
                    }
                    .background(colorResource(id = R.color.mo_white_01), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The size comes from 11.nonScaledSp rather than a plain sp value like the count
                // rows use.
                StyledText(
                    text = genre.genreName,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = colorResource(id = R.color.mo_gray_04),
                    fontSize = 11.nonScaledSp
                )
            }
        }
    }
}
