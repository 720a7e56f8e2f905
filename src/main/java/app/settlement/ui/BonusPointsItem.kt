/*
 * Builds the bonus-points block of a lazy list item from three optional parts, in order: a summary
 * at the top, a banner image, and then either the point assets or an empty placeholder. Each asset
 * is paired with the first bonus point that has the same productId. Clicking an asset passes that
 * asset's productId to pointContent.
 */
package app.settlement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.titlehistory.ScrollToTopLaunch
import coil.compose.AsyncImage as SafeAsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.PointAsset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.BonusPointsItem(
	showProgress: Boolean,
	title: String?,
	points: ImmutableList<PointAsset>?,
	scope: CoroutineScope,
	listState: LazyListState,
	showPoints: Boolean,
	onAction: () -> Unit,
	bonusPoints: ImmutableList<BonusPoint>?,
	pointContent: (String) -> Unit
) {
	if (showProgress) {
		settlementSummary(ScrollToTopLaunch(scope, listState, 1), Modifier)
	}
	// A null or empty title draws nothing here, so no space is kept for a banner.
	if (!title.isNullOrEmpty()) {
		// The aspect ratio fixes the height at width divided by about 2.551, so a 360dp-wide
		// banner is about 141dp tall, and the colour fills that box behind the image.
		val modifier = Modifier
			.fillMaxWidth()
			.aspectRatio(2.5510204f)
			.background(colorResource(id = R.color.image_placeholder_background), RectangleShape)
		SafeAsyncImage(
			model = title,
			contentDescription = null,
			modifier = modifier
		)
	}
	// A null points list draws nothing at all, while an empty list or showPoints false shows the
	// placeholder instead.
	if (points != null) {
		if (showPoints && !points.isEmpty()) {
			Column {
				// firstOrNull scans bonusPoints once for each asset, and point stays null when
				// bonusPoints is null or nothing matches.
				for (asset in points) {
					// Bonus entry sharing the asset's product id, if any
					val point = bonusPoints?.firstOrNull { it.productId == asset.productId }
					PointAssetItem(
						pointAsset = asset,
						point = point,
						onClick = { pointContent(it.productId) }
					)
				}
				// The action row sits inside the same column, so it appears only below a non-empty
				// list of assets.
				settlementActionRow(
					onClickActOnSettlement = onAction,
					modifier = Modifier
				)
			}
		} else {
			emptyPlaceholder(Modifier)
		}
	}
}
