/*
 * Renders one comic entry as a fixed-height row. On the left is a cover thumbnail. To its right is
 * a text column with the name, a bonus label, a reservation note, the start date and
 * badge-specific extras, and an action area is anchored at the bottom right. ComicDetailCard
 * builds the row and hands the buttons to ComicDetailBadge, passing on the same ComicDetail,
 * ownership and edit-limit flags, and click callbacks. The integer badge field decides which
 * extras and which button appear in both functions, and isEditTimeLimit switches colours and
 * blocks reservation taps. User actions leave only through the nullable callbacks, each invoked
 * with the shown ComicDetail.
 */
package app.ui.compose

import app.R
import android.util.Size

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.button.Button2
import app.ui.unit.nonScaledSp
import app.util3.AppUtils
import app.util5.AppUtil

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Holds no fields or remembered state, so both composables redraw from their arguments and
 * resources on every recomposition.
 */
object ComicDetailComponents {

    // ─────────────────────────────────────────────────────────────────────────
    // メインカバーパネル（縦型）
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun ComicDetailCard(
        comicDetail: ComicDetail,
        isOwnedBook: Boolean,
        isEditTimeLimit: Boolean,
        isWide: Boolean,
        modifier: Modifier = Modifier,
        onDownloadClick: ((ComicDetail?) -> Unit)? = null,
        onBuyClick: ((ComicDetail?) -> Unit)?,
        onReserveClick: ((ComicDetail?) -> Unit)? = null,
        isOpenFunction: Boolean = true
    ) {
        // The card is the row followed by a Divider. The row is 132dp tall with 12dp padding top
        // and bottom, which leaves 108dp of content height, exactly the cover height.
        // isEditTimeLimit swaps the row background to the selected colour.
        Column {
            // カバー＋タイトル行
            Row(
                modifier = Modifier
                    .height(132.dp)
                    .background(
                        colorResource(
                            if (isEditTimeLimit) R.color.bg_comic_detail_selected else R.color.bg_comic_detail
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // カバー画像 72x108
                showThumbnail(
                    Size(72, 108),
                    comicDetail.coverImageUrl,
                    isOwnedBook,
                    Modifier
                        .width(72.dp)
                        .height(108.dp),
                    0,
                    0
                )
                // Puts a 12dp gap after the cover. The Box after it takes all remaining width and
                // the 108dp content height.
                Spacer(Modifier.width(12.dp))
                // テキスト + バッジ
                Box(modifier = Modifier.fillMaxSize()) {
                    // The text column and the button column share this Box, pinned to its
                    // top-start and bottom-end corners, so the buttons stay at the bottom of the
                    // row however many text lines show above them.
                    Column(modifier = Modifier.align(Alignment.TopStart)) {
                        // 作品名
                        CharacterWrappedText(
                            text = comicDetail.comicName,
                            textColor = colorResource(
                                if (isEditTimeLimit) R.color.text_black else R.color.text_white_65
                            ),
                            textSize = 12.nonScaledSp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1
                        )
                        // 特典概要ラベル
                        val bonusOutlineText = comicDetail.bonusOutlineText
                        // The bonus label is drawn only for a non-null, non-empty
                        // bonusOutlineText; otherwise both the label and its 4dp spacer are
                        // skipped.
                        if (!bonusOutlineText.isNullOrEmpty()) {
                            Spacer(Modifier.height(4.dp))
                            // Clipping comes before the background, so the primary fill follows
                            // the 2dp rounded corners, and the padding applied last sits inside
                            // the fill.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(colorResource(R.color.primary))
                                    .padding(4.dp)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val ownedCheckIcon: Int = R.drawable.ic_owned_check_white
                                    // The check icon keeps its drawable colours normally and is
                                    // tinted text_black in edit-limit mode, matching the label
                                    // text beside it.
                                    Image(
                                        painter = painterResource(ownedCheckIcon),
                                        contentDescription = null,
                                        colorFilter = if (isEditTimeLimit) ColorFilter.tint(
                                            colorResource(R.color.text_black)
                                        ) else null
                                    )
                                    Spacer(Modifier.width(2.dp))
                                    // Kept to one line with an ellipsis, so a long bonus text
                                    // cannot grow the label inside the fixed 132dp row.
                                    StyledText(
                                        text = bonusOutlineText,
                                        color = colorResource(
                                            if (isEditTimeLimit) R.color.text_black else R.color.text_white_65
                                        ),
                                        fontSize = 11.nonScaledSp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                        // 予約状態
                        if ((comicDetail.reservationStatus?.toInt() ?: 0) == 2) {
                            // This note appears only when reservationStatus converts to 2; a null
                            // status falls back to 0 and hides it.
                            Spacer(Modifier.height(6.dp))
                            StyledText(
                                text = stringResource(R.string.reservation_campaign_period_position),
                                color = colorResource(R.color.text_gray_40),
                                fontSize = 10.nonScaledSp
                            )
                        }
                        // 開始日時
                        val addedText = AppUtil.convertDateFormat(
                            date = comicDetail.startTime,
                            pattern1 = AppUtils.getDatePattern(pattern = 1),
                            pattern2 = AppUtils.getDatePattern(pattern = 5)
                        )
                        // convertDateFormat is given startTime and date patterns 1 and 5 from
                        // AppUtils. When it returns null, the added-date line and its 8dp spacer
                        // are left out; otherwise the formatted date fills the detail_added_later
                        // template.
                        if (addedText != null) {
                            Spacer(Modifier.height(8.dp))
                            StyledText(
                                text = String.format(
                                    stringResource(R.string.detail_added_later),
                                    addedText
                                ),
                                color = colorResource(R.color.text_white),
                                fontSize = 10.nonScaledSp
                            )
                        }
                        // Extras under the text depend on badge: 5 adds a fixed gray label, 4 may
                        // add a reservation point line, and any other value adds nothing.
                        when (comicDetail.badge) {
                            5 -> {
                                // Unlike the other optional lines, this label has no spacer before
                                // it, so it sits directly under the previous line.
                                StyledText(
                                    text = stringResource(R.string.detail_3_phase),
                                    color = colorResource(R.color.text_gray_c8),
                                    fontSize = 10.nonScaledSp
                                )
                            }
                            4 -> {
                                // 予約ポイント
                                if (com.facebook.appevents.i_2.o(comicDetail)) {
                                    // The point line needs i_2.o(comicDetail) to be true and a
                                    // non-null reservationPoint. For example, a reservationPoint
                                    // of 1500 goes through AppUtil.formatNumber and is inserted
                                    // into the detail_yen_unit template next to the points icon.
                                    val point = comicDetail.reservationPoint?.toInt()
                                    if (point != null) {
                                        Spacer(Modifier.height(6.dp))
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.img_pt_attached),
                                                contentDescription = null
                                            )
                                            Spacer(Modifier.width(2.dp))
                                            StyledText(
                                                text = String.format(
                                                    stringResource(R.string.detail_yen_unit),
                                                    AppUtil.formatNumber(point)
                                                ),
                                                color = colorResource(R.color.text_gray_c8),
                                                fontSize = 12.nonScaledSp,
                                                fontWeight = FontWeight.Medium
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    // ボタン列
                    Column(modifier = Modifier.align(Alignment.BottomEnd)) {
                        // For badges other than 4, campaignText may show above the buttons, except
                        // for badge 3, which never shows it. Badge 4 shows reservationCampaignText
                        // instead, and only when i_2.o(comicDetail) is true.
                        if (comicDetail.badge != 4) {
                            Spacer(Modifier.weight(1f))
                            if (comicDetail.badge != 3) {
                                val campaignText = comicDetail.campaignText
                                if (!campaignText.isNullOrEmpty()) {
                                    // This row mirrors ComicDetailBadge: a weighted spacer, 8dp,
                                    // then a weighted label, so the label takes the same right
                                    // half as the button below it. In a 200dp row each weighted
                                    // part gets (200 - 8) / 2 = 96dp.
                                    Row(modifier = Modifier.fillMaxWidth()) {
                                        Spacer(Modifier.weight(1f))
                                        Spacer(Modifier.width(8.dp))
                                        // The 1dp y offset moves the drawn label down without
                                        // changing its measured size, so it sits slightly closer
                                        // to the button underneath.
                                        CampaignLabel(
                                            campaignText,
                                            Modifier
                                                .weight(1f)
                                                .offset(y = 1.dp)
                                        )
                                    }
                                }
                            }
                        } else {
                            if (com.facebook.appevents.i_2.o(comicDetail)) {
                                val reservationCampaignText = comicDetail.reservationCampaignText
                                if (!reservationCampaignText.isNullOrEmpty()) {
                                    Row(modifier = Modifier.fillMaxWidth()) {
                                        Spacer(Modifier.weight(1f))
                                        Spacer(Modifier.width(8.dp))
                                        // Uses the same right-half placement as the campaignText
                                        // label, so either label lines up with the button.
                                        CampaignLabel(
                                            reservationCampaignText,
                                            Modifier
                                                .weight(1f)
                                                .offset(y = 1.dp)
                                        )
                                    }
                                }
                            }
                        }
                        // The button row always follows the optional label and receives the same
                        // detail, flags and callbacks as the card.
                        ComicDetailBadge(
                            comicDetail,
                            isOwnedBook,
                            isEditTimeLimit,
                            Modifier,
                            onDownloadClick,
                            onBuyClick,
                            onReserveClick
                        )
                    }
                }
            }
            Divider()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ボタンレイアウトパネル（横型）
    // ─────────────────────────────────────────────────────────────────────────

    @Composable
    fun ComicDetailBadge(
        comicDetail: ComicDetail,
        isOwnedBook: Boolean,
        isEditTimeLimit: Boolean,
        modifier: Modifier,
        onDownloadClick: ((ComicDetail?) -> Unit)?,
        onBuyClick: ((ComicDetail?) -> Unit)?,
        onReserveClick: ((ComicDetail?) -> Unit)?
    ) {
        // Every badge from 1 to 5 lays out a weighted left part, an 8dp gap and a weighted right
        // button, so the main action always takes the right half of the row.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Any badge value outside 1 to 5 leaves this row empty, with no buttons.
            when (comicDetail.badge) {
                1 -> {
                    // Badge 1 shows the read button only when isTrialReading is 1 and edit-limit
                    // mode is off. Otherwise the weighted Spacer below holds the left half, so the
                    // point button does not stretch across the whole row.
                    if (comicDetail.isTrialReading == 1 && !isEditTimeLimit) {
                        // Enabled only for owned books. A tap calls onDownloadClick with this
                        // detail and does nothing when the callback is null.
                        Button2(
                            text = stringResource(R.string.comic_read_1),
                            modifier = Modifier
                                .weight(1f)
                                .height(36.dp),
                            fontSize = 12.sp,
                            enabled = isOwnedBook,
                            onClick = { onDownloadClick?.invoke(comicDetail) }
                        )
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                    // The point button gets point and discountPoint from the detail, sends taps to
                    // onBuyClick, and is enabled only when isOwnedBook is true.
                    Spacer(Modifier.width(8.dp))
                    // ポイントボタン
                    PointButton(
                        comicDetail.point,
                        comicDetail.discountPoint,
                        { onBuyClick?.invoke(comicDetail) },
                        Modifier
                            .weight(1f)
                            .height(36.dp),
                        enabled = isOwnedBook
                    )
                }
                // Badges 2 and 3 both send taps to onBuyClick and differ only in button style and
                // text; in both, the active state follows isOwnedBook.
                2 -> {
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.width(8.dp))
                    RoundedTextButton(
                        text = stringResource(R.string.point_rental),
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        fontSize = 12.sp,
                        active = isOwnedBook,
                        isLoading = false,
                        onClick = { onBuyClick?.invoke(comicDetail) }
                    )
                }
                3 -> {
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.width(8.dp))
                    OutlinedButton1(
                        text = stringResource(R.string.free_read),
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp),
                        fontSize = 12.sp,
                        active = isOwnedBook,
                        onClick = { onBuyClick?.invoke(comicDetail) }
                    )
                }
                // Badges 4 and 5 pass the result of i_2.o(comicDetail) into their button and share
                // one click rule: onReserveClick fires only while isEditTimeLimit is false, so
                // taps in edit-limit mode are ignored.
                4 -> {
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.width(8.dp))
                    val reserveChecked = com.facebook.appevents.i_2.o(comicDetail)
                    ConditionalSurfaceButton(
                        { if (!isEditTimeLimit) onReserveClick?.invoke(comicDetail) },
                        reserveChecked,
                        Modifier
                            .weight(1f)
                            .height(36.dp)
                    )
                }
                // Works the same as badge 4, but the button is drawn with ToggleButton instead of
                // ConditionalSurfaceButton.
                5 -> {
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.width(8.dp))
                    val reserveChecked2 = com.facebook.appevents.i_2.o(comicDetail)
                    ToggleButton(
                        { if (!isEditTimeLimit) onReserveClick?.invoke(comicDetail) },
                        reserveChecked2,
                        Modifier
                            .weight(1f)
                            .height(36.dp)
                    )
                }
                else -> {
                    // 該当なし
                }
            }
        }
    }
}
