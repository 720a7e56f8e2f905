/*
 * Builds the title detail's badge area in Compose: DetailContent decides which of two texts to
 * show from the content type and blank checks, lays them out in a Column or a Row depending on
 * viewModel.isVertical, and adds bottom space when anything shows. DetailSection places a bold
 * DetailLabel and then a DetailBanner with a logo, and each one passes its text layout to a
 * DescriptionLayoutObserver built from viewModel and a fixed number.
 */
package app.titledetail2

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import app.viewmodel.DescriptionLayoutObserver
import app.viewmodel.TitleDetailViewModel

object TitleDetailComposables {

    /**
     * The first string always goes to DetailLabel and the second to DetailBanner; the 8.dp Spacer
     * is sized in both directions, so it separates them whether the caller wraps this in a Row or
     * a Column.
     */
    @Composable
    fun DetailSection(
        viewModel: TitleDetailViewModel,
        badge: String,
        publisher: String,
        showBadge: Boolean,
        showPublisher: Boolean,
        modifier: Modifier = Modifier
    ) {
        // badge と publisher の両方を表示するときは間に 8dp のスペーサを入れる
        var showSpacer = false

        if (showBadge) {
            DetailLabel(viewModel, badge)
            showSpacer = true
        }

        if (showPublisher) {
            if (showSpacer) {
                Spacer(modifier = Modifier.size(8.dp))
            }
            DetailBanner(viewModel, publisher)
        }
    }

    @Composable
    fun DetailBanner(
        viewModel: TitleDetailViewModel,
        publisher: String
    ) {
        // heightIn sets only a minimum, so the banner starts at 20.dp and grows if the text wraps
        // onto more lines.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(2.dp))
                .background(
                    colorResource(R.color.CMN00_brand01),
                    shape = RoundedCornerShape(4.dp)
                )
                .heightIn(min = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row {
                // The logo sits in its own full-height box aligned to the top, so with its 7.dp
                // top padding it stays at the top instead of centering when the text wraps.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Image(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 7.dp)
                            .size(10.dp),
                        painter = painterResource(R.drawable.ic_publisher_badge_logo),
                        contentDescription = null
                    )
                }

                Spacer(modifier = Modifier.width(2.dp))

                // The observer here is built with 13, while DetailLabel passes 14.
                StyledText(
                    modifier = Modifier.padding(top = 4.dp, end = 4.dp, bottom = 4.dp),
                    text = publisher,
                    color = colorResource(R.color.CMN01_fixed),
                    fontSize = 12.nonScaledSp,
                    onTextLayout = DescriptionLayoutObserver(viewModel, 13),
                )
            }
        }
    }

    @Composable
    fun DetailContent(
        viewModel: TitleDetailViewModel,
        contentType: Int,
        contentTitle: String,
        labelText: String,
        modifier: Modifier = Modifier
    ) {
        // contentType 3 or 5 always hides the first text; any other type shows it unless it is
        // blank, so type 1 with "  " hides it and type 1 with "A" shows it.
        val showSection = when (contentType) {
            3, 5 -> false
            else -> !contentTitle.isBlank()
        }
        val showBadge =  !labelText.isBlank()

        if (viewModel.isVertical.value) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // Arguments are positional: contentTitle fills DetailSection's badge slot, shown
                // by showSection, and labelText fills the publisher slot, shown by showBadge.
                DetailSection(viewModel, contentTitle, labelText, showSection, showBadge)
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                DetailSection(viewModel, contentTitle, labelText, showSection, showBadge)
            }
        }

        // セクションが表示されているなら下に余白を追加する
        if (showSection || showBadge) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    @Composable
    fun DetailLabel(
        viewModel: TitleDetailViewModel,
        badge: String
    ) {
        // Same 20.dp minimum height and rounded background as DetailBanner, but without a logo and
        // with bold text padded 4.dp on every side.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(2.dp))
                .background(
                    colorResource(R.color.LND01_color),
                    shape = RoundedCornerShape(4.dp)
                )
                .heightIn(min = 20.dp)
        ) {
            StyledText(
                modifier = Modifier
                    .padding(4.dp),
                text = badge,
                color = colorResource(R.color.title_badge_text),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
                onTextLayout = DescriptionLayoutObserver(viewModel, 14),
            )
        }
    }
}
