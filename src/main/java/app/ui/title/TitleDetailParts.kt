package app.ui.title

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.NoticeInfo
import app.data.history.ContentKind
import app.ui.compose.ColoredSurface
import app.ui.compose.StyledText
import app.viewmodel.TitleDetailPrimaryData
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import java.util.Date

/**
 * A tab's label on the title page. The volumes tab carries a dot while its latest volume
 * ([publishDates]) is newer than the one last checked on that tab ([noticeInfo]).
 */
@Composable
fun ContentTabLabel(kind: ContentKind, title: Title, list: List<*>, noticeInfo: NoticeInfo?, publishDates: Date?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val label = if (kind == ContentKind.EPISODE) R.string.tab_episode else R.string.tab_comic
        StyledText(text = stringResource(label), fontSize = 13.sp, fontWeight = FontWeight.Bold,
            color = colorResource(R.color.title_detail_main_text_color))
        val checked = noticeInfo?.comicTabCheckedLatestComicPublishedDate
        if (kind == ContentKind.COMIC && publishDates != null && (checked == null || publishDates.after(checked))) {
            Spacer(Modifier.width(4.dp))
            ColoredSurface(6f, R.color.red)
        }
    }
}

/** The support (cheer) button's animation: PLAYING while a new support plays it. */
enum class SupportAnimationStatus {
    NONE,
    PLAYING,
}

/** The genre tags the title page shows: the title's genres, its magazine's genre first. */
@Composable
fun buildGenreTagList(primary: TitleDetailPrimaryData): ArrayList<Genre> = ArrayList(primary.withMagazineGenre())
