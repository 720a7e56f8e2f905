/*
 * Draws one viewed-title row of the history list: a thumbnail block, the title name, the author,
 * the viewed date and a menu icon, ending in a divider. A tap anywhere on the row calls
 * onItemClick, and a tap on the icon calls onMenuClick. Each handler gets the row's entity, bound
 * through EntityActionLambda. The viewed-date text carries the test tag declared here, set through
 * SemanticsTagLambda.itemTagSemantics.
 */
package app.titlehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleWithIntervalClickable as iconClickable
import app.clickable.rippleWithIntervalClickable as itemClickable
import app.clickable.pointerInputClickable as wrapClickable
import app.data.history.ViewedTitleEntity
import app.testtag.TestTagDelegate
import app.ui.compose.LabeledBlock
import app.ui.compose.StyledText
import app.util5.convertDateFormat
import com.calvotor.mage2.R
import java.util.TimeZone

/**
 * Its value comes from TestTagDelegate. SemanticsTagLambda kind 0 writes it onto the viewed-date
 * text below.
 */
val titleViewedHistoryViewedTimeTestTag: String by TestTagDelegate

@Composable
fun TitleViewedItem(
	entity: ViewedTitleEntity,
	onItemClick: (ViewedTitleEntity) -> Unit,
	onMenuClick: (ViewedTitleEntity) -> Unit,
	modifier: Modifier
) {
	val title = entity.title
	// The whole column is the row's tap target. EntityActionLambda kinds 0 and 1 both just pass
	// the bound entity to the handler.
	Column(
		modifier = modifier
			.background(color = colorResource(R.color.bg_black2))
			.itemClickable(onClick = EntityActionLambda(onItemClick, entity, 0))
			.wrapClickable()
	) {
		// The fixed 104dp height is what the fillMaxHeight text area and the weighted spacer below
		// measure against.
		Row(
			modifier = Modifier
				.height(104.dp)
				.padding(start = 8.dp, end = 16.dp),
		) {
			// The thumbnail URL goes in as LabeledBlock's text, and the title's magazine category
			// goes in as its index.
			LabeledBlock(
				text = title.thumbnailRectImageUrl,
				width = 120.dp,
				height = 80.dp,
				modifier = Modifier
					.align(Alignment.CenterVertically),
				iconModifier = Modifier
					.width(120.dp)
					.height(12.dp),
				backgroundColor = colorResource(R.color.gray_custom_gray_2),
				index = title.magazineCategory,
			)
			Row(
				Modifier
					.padding(start = 8.dp, top = 14.dp, bottom = 14.dp)
					.fillMaxHeight()
			) {
				// Weight 1f gives this column all the width left after the 16dp spacer and the
				// 20dp icon. Long names and author texts therefore ellipsize instead of pushing
				// the icon out.
				Column(modifier = Modifier
					.fillMaxWidth()
					.weight(1f)
					.align(Alignment.CenterVertically)
				) {
					StyledText(title.titleName, color = colorResource(R.color.white), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
					Spacer(modifier = Modifier.height(4.dp))
					StyledText(title.authorText, color = colorResource(R.color.text_custom_gray_2), fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 2, modifier = Modifier.fillMaxWidth())
					// This weighted spacer takes the leftover height, so the viewed-date line sits
					// at the bottom of the row.
					Spacer(modifier = Modifier.weight(1f))
					// viewedTime is parsed with the dash-and-time pattern and reformatted as
					// year/month/day with slashes in the GMT+09:00 zone. If the conversion returns
					// null, the string resource gets an empty string instead.
					StyledText(
						stringResource(
							R.string.title_manage_viewed_history_viewed_time,
							convertDateFormat(entity.viewedTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", TimeZone.getTimeZone("GMT+0900"))
								?: ""
						),
						color = colorResource(R.color.text_custom_gray_2),
						fontSize = 11.sp,
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						modifier = Modifier
							.fillMaxWidth()
							.semantics(properties = SemanticsTagLambda.itemTagSemantics)
					)
				}
				Spacer(Modifier.width(16.dp))
				// With a null content description the icon has no text for accessibility services.
				// Its own click handler sends the same entity to onMenuClick instead of
				// onItemClick.
				Image(
					painter = painterResource(R.drawable.ic_menu_vertical),
					contentDescription = null,
					modifier = Modifier
						.size(20.dp)
						.iconClickable(onClick = EntityActionLambda(onMenuClick, entity, 1))
						.wrapClickable(),
				)
			}
		}
		Divider()
	}
}
