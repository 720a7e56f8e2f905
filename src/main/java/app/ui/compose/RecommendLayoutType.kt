package app.ui.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

/**
 * Thumbnail layout kinds of ThumbnailCard: width is the side of the square thumbnail, height the
 * box under it that holds the magazine badge, value the badge drawn for magazine category 1 and
 * idx3 the badge for category 47 (the same pairing as TitleListAdapter).
 *
 * Sizes are chosen: 80dp as the title-list thumbnail (dimen top_ranking_title_list_item_thumbnail_height),
 * 120dp as the other home tiles, the viewer cards as their rows split in three with two 12dp gaps
 * (264dp -> 80dp landscape, 337dp -> 104dp portrait), and 20dp as the badge drawables' height.
 */
enum class RecommendLayoutType(val width: Dp, val height: Dp, val value: Int, val idx3: Int) {
    SEARCH_RESULT(80.dp, 20.dp, R.drawable.badge_comic, R.drawable.badge_picturebook),
    TOP_TODAY_TITLE(120.dp, 20.dp, R.drawable.badge_comic, R.drawable.badge_picturebook),
    VIEWER_SUPPORT_RECOMMEND_LANDSCAPE(80.dp, 20.dp, R.drawable.badge_comic, R.drawable.badge_picturebook),
    VIEWER_SUPPORT_RECOMMEND_PORTRAIT(104.dp, 20.dp, R.drawable.badge_comic, R.drawable.badge_picturebook),
    VIEWER_MAX_AD_RECOMMEND_LANDSCAPE(80.dp, 20.dp, R.drawable.badge_comic, R.drawable.badge_picturebook),
}
