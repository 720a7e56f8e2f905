/*
 * Draws the detail panel for one magazine issue as a Compose column and decides which purchase,
 * subscription and reader-survey buttons it shows. magazineDetailContent takes the Magazine from
 * the first half of the pair and the subscription response from the second. It derives a purchased
 * flag from badge and paidPoint, and sends each button click to one of the passed callbacks.
 * isSubscriptionActive, an extension on the subscription response, chooses the renewal label and
 * also decides whether the subscriber-only section at the bottom appears. The top-level tag values
 * are attached to the buttons through testTag so tests can find each one.
 */
package app.ui.button

import app.deeplink.SwitchLambda
import coil.compose.AsyncImage as SafeAsyncImage
import app.magazine.MagazineFragmentAction
import app.testtag.TestTagDelegate
import app.ui.unit.nonScaledSp
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.MagazineCategory

/**
 * Tag for the button drawn when the issue counts as purchased; each tag below is likewise attached
 * to exactly one button in magazineDetailContent.
 */
val buttonMagazinePaidPointPurchased by TestTagDelegate

val buttonMagazinePaidPointNotPurchased by TestTagDelegate

/**
 * Large and small variants exist because the subscription and survey buttons either take the full
 * width alone or share one row, depending on the branch taken in magazineDetailContent.
 */
val buttonMagazineSubscriptionLarge by TestTagDelegate

val buttonMagazineSubscriptionSmall by TestTagDelegate

val buttonMagazineReaderSurveyLarge by TestTagDelegate

val buttonMagazineReaderSurveySmall by TestTagDelegate

val buttonMagazineEpisode by TestTagDelegate

val buttonMagazineBackNumber by TestTagDelegate

val buttonSubscriptionRecommend by TestTagDelegate

// Sample data.
private val sampleMagazine = Magazine(
    3,
    "https://cdn.example/images/thumbnail.png",
    "男たちは信念を貫く！橋の上の決戦、終局は近い!!!大人気御礼巻頭カラー24P!!『青のミブロ』。超！大反響御礼Ｃカラー！『デッドアカウント』※アプリ版にはグラビア・全ての記事ページや袋とじ、一部の作品が収録されておりません。ご了承ください。",
    arrayOf(
        369691, 369692, 369693, 369694, 369695,
        369696, 369697, 369698, 369699, 369700,
        369701, 369702, 369703, 369704, 369705,
        369706, 369707, 369708, 369709, 369710,
        369711, 369712, 369713, 369714, 369715,
        369716, 369717, 200423, 201283
    ),
    arrayOf(13, 1672),
    "2023年12号",
    1,
    2,
    "週刊少年マガジン",
    606,
    100,
    "2023-02-22",
    arrayOf(),
    "https://site.example/"
)

private val sampleSubscriptionInfo = GetSubscriptionInfoResponse(
    "contentText",
    "detailText",
    arrayOf(),
    "errorMessage",
    200,
    "",
    arrayOf(),
    null,
    null,
    null
)

private val sampleMagazineCategory = MagazineCategory(
    1,
    0,
    0,
    0,
    "Magazine Name",
    "https://cdn.example/images/thumbnail.png"
)

/**
 * Callers must pass the magazine and its subscription response together in magazineData. action,
 * onGoToEpisodeList, onGoToBackNumber, onGoToSubscriptionRecommend and onSurveyClick all receive
 * that same pair, while onTorveNor receives only the Magazine. Turning enableCommerce off hides
 * the subscription buttons, the large survey button and the subscriber-only section, but not the
 * purchase button or the survey button in the shared row.
 */
@Composable
fun magazineDetailContent(
    category: MagazineCategory,
    magazineData: Pair<Magazine, GetSubscriptionInfoResponse>,
    action: MagazineFragmentAction,
    onTorveNor: SwitchLambda,
    onGoToEpisodeList: MagazineFragmentAction,
    onGoToBackNumber: MagazineFragmentAction,
    onGoToSubscriptionRecommend: MagazineFragmentAction,
    onSurveyClick: MagazineFragmentAction,
    enableCommerce: Boolean,
    modifier: Modifier = Modifier
) {
    val magazine = magazineData.first
    // An issue counts as purchased when its badge is 3 or 4, or when paidPoint is 0 whatever the
    // badge; for example, badge 1 with paidPoint 100 is unpurchased and shows the point button
    // labelled 100.
    val isMagazinePaid = magazine.badge == 3 || magazine.badge == 4 || magazine.paidPoint == 0
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background_white), RectangleShape)
    ) {
        // Reused for the top gap, the gap after the back-number button and the gap above the
        // subscription button in the bottom section.
        val verticalPadding = 16.dp
        Spacer(modifier = Modifier.height(verticalPadding))
        // Shared height for every button in the panel so they line up whether full width or half
        // width.
        val buttonSize = 44.dp
        Row {
            Spacer(modifier = Modifier.width(16.dp))
            // A 4 by 48 dp bar filled with the transparent color, so it only reserves space beside
            // the two text lines.
            Box(
                modifier = Modifier
                    .size(4.dp, 48.dp)
                    .background(
                        colorResource(R.color.transparent),
                        RectangleShape
                    )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // Both text lines are capped at one line with an ellipsis, so a long category name
                // or issue text cannot grow the header row.
                StyledText(
                    text = category.magazineCategoryNameText,
                    color = colorResource(id = R.color.text_black),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(8.dp))
                StyledText(
                    text = magazine.issueText,
                    color = colorResource(id = R.color.text_gray),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Column(modifier = Modifier.padding(16.dp)) {
            if (isMagazinePaid) {
                // The purchased state is drawn as a button with an empty click handler, so tapping
                // it does nothing.
                RoundedTextButton(
                    buttonText = stringResource(id = R.string.magazine_label_purchased),
                    onClick = {},
                    modifier = Modifier
                        .height(buttonSize)
                        .fillMaxWidth()
                        .testTag(buttonMagazinePaidPointPurchased),
                    fontSize = 14.nonScaledSp
                )
            } else {
                // The label is the raw paidPoint number. A click hands the magazine to
                // onTorveNor.
                ButtonWithIcon(
                    buttonText = "${magazine.paidPoint}",
                    onClick = { onTorveNor.invoke(magazineData.first) },
                    modifier = Modifier
                        .height(buttonSize)
                        .fillMaxWidth()
                        .testTag(buttonMagazinePaidPointNotPurchased)
                )
            }
            val subscriptionInfo = magazineData.second
            // Because && binds tighter than ||, this reads as (unpurchased and isSubscription 1)
            // or (purchased, isSubscription 1 and no surveyUrl), and the subscription button then
            // takes the full width. An unpurchased issue whose isSubscription is not 1 matches
            // none of the three branches and gets no extra button.
            if (!isMagazinePaid && magazine.isSubscription == 1 ||
                isMagazinePaid && magazine.isSubscription == 1 && magazine.surveyUrl == null
            ) {
                // With commerce off this branch draws nothing, not even the spacer.
                if (enableCommerce) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The label reads as a renewal when the first subscription asset is active,
                    // otherwise as a subscription recommendation.
                    val subscriptionLabel = if (subscriptionInfo.isSubscriptionActive()) {
                        R.string.common_label_subscription_renewal
                    } else {
                        R.string.magazine_button_label_subscription_recommend
                    }
                    Button(
                        buttonText = stringResource(id = subscriptionLabel),
                        onClick = { action.invoke(magazineData) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(buttonSize)
                            .testTag(buttonMagazineSubscriptionLarge),
                        fontSize = 14.nonScaledSp
                    )
                }
            } else if (isMagazinePaid && magazine.isSubscription != MagazineSubscriptionType.SUBSCRIPTION_MAGAZINE.value && magazine.surveyUrl != null) {
                // Reached for a purchased issue with a surveyUrl whose isSubscription differs from
                // MagazineSubscriptionType.SUBSCRIPTION_MAGAZINE.value; the survey button takes
                // the full width, and it appears only when commerce is enabled.
                if (enableCommerce) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Button(
                        buttonText = stringResource(id = R.string.common_label_reader_survey),
                        onClick = { onSurveyClick.invoke(magazineData) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(buttonSize)
                            .testTag(buttonMagazineReaderSurveyLarge),
                        fontSize = 14.nonScaledSp
                    )
                }
            } else if (magazine.isSubscription == MagazineSubscriptionType.SUBSCRIPTION_MAGAZINE.value && isMagazinePaid && magazine.surveyUrl != null) {
                // Reached for a purchased issue with a surveyUrl whose isSubscription equals
                // SUBSCRIPTION_MAGAZINE.value; this spacer is drawn even when commerce is off.
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    // Both buttons use weight 1f, so with commerce on they split the row evenly
                    // around the 9 dp gap; with commerce off the survey button alone fills the
                    // row.
                    if (enableCommerce) {
                        val subscriptionLabel = if (subscriptionInfo.isSubscriptionActive()) {
                            R.string.common_label_subscription_renewal
                        } else {
                            // The short label variant suits the half-width button; an active
                            // subscription still uses the same renewal label as the large button.
                            R.string.magazine_button_label_subscription_recommend_small
                        }
                        Button(
                            buttonText = stringResource(id = subscriptionLabel),
                            onClick = { action.invoke(magazineData) },
                            modifier = Modifier
                                .weight(1f)
                                .height(buttonSize)
                                .testTag(buttonMagazineSubscriptionSmall),
                            fontSize = 14.nonScaledSp
                        )
                        Spacer(modifier = Modifier.width(9.dp))
                    }
                    // The short survey label is used only when the button shares the row; when it
                    // stands alone it uses the same full label as the large survey button.
                    Button(
                        buttonText = stringResource(id = if (enableCommerce) R.string.common_label_reader_survey_small else R.string.common_label_reader_survey),
                        onClick = { onSurveyClick.invoke(magazineData) },
                        modifier = Modifier
                            .weight(1f)
                            .height(buttonSize)
                            .testTag(buttonMagazineReaderSurveySmall),
                        fontSize = 14.nonScaledSp
                    )
                }
            }
        }
        // Inset 16 dp on each side so the divider lines up with the padded buttons above.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.divider)
        )
        StyledText(
            text = magazine.description,
            modifier = Modifier.padding(16.dp),
            color = colorResource(id = R.color.text_gray),
            fontSize = 12.sp
        )
        // The episode-list button is drawn whatever the purchase or subscription state; padding
        // placed after fillMaxWidth insets it 16 dp on each side within the full width.
        RoundedTextButton(
            buttonText = stringResource(id = R.string.common_label_read_contents),
            onClick = { onGoToEpisodeList.invoke(magazineData) },
            modifier = Modifier
                .height(buttonSize)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag(buttonMagazineEpisode)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The category name is passed as the format argument of the back-number string resource,
        // so the label names the magazine series.
        Button(
            buttonText = stringResource(id = R.string.magazine_button_label_back_numbers, category.magazineCategoryNameText),
            onClick = { onGoToBackNumber.invoke(magazineData) },
            modifier = Modifier
                .height(buttonSize)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag(buttonMagazineBackNumber)
        )
        Spacer(modifier = Modifier.height(verticalPadding))
        // The subscriber-only promotion shows only when commerce is on, the category has a
        // subscriptionImageUrl, the issue's isSubscription equals SUBSCRIPTION_MAGAZINE.value and
        // isSubscriptionActive is false. An active subscriber therefore never sees this section,
        // and any subscription button above shows the renewal label instead.
        if (enableCommerce && category.subscriptionImageUrl != null && magazine.isSubscription == MagazineSubscriptionType.SUBSCRIPTION_MAGAZINE.value && !magazineData.second.isSubscriptionActive()) {
            Divider(
                modifier = Modifier.height(4.dp),
                color = colorResource(R.color.background_midnightblue)
            )
            Spacer(modifier = Modifier.height(12.dp))
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.magazine_label_subscriber_only_title),
                color = colorResource(id = R.color.text_black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Coil loads the image from the URL asynchronously; the null content description
            // leaves it without a spoken label, and ContentScale.Fit keeps the whole image within
            // the padded width.
            SafeAsyncImage(
                model = category.subscriptionImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(verticalPadding))
            // Unlike the upper subscription buttons, which call action, this one routes its click
            // to onGoToSubscriptionRecommend with the same pair.
            Button(
                buttonText = stringResource(id = R.string.magazine_button_label_subscription_recommend),
                onClick = { onGoToSubscriptionRecommend.invoke(magazineData) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(buttonSize)
                    .padding(horizontal = 16.dp)
                    .testTag(buttonSubscriptionRecommend)
            )
        }
    }
}

/**
 * Returns true only when subscriptionAssetList is non-empty and its first entry has status 1.
 * Later entries are never examined, so a list whose statuses are 0 then 1 yields false. An empty
 * list yields false without calling first().
 */
fun GetSubscriptionInfoResponse.isSubscriptionActive(): Boolean {
    val array = this.subscriptionAssetList
    if (!(array.size == 0) && array.first().status == 1) {
        return true
    }
    return false
}
