/*
 * Renders a two-tab row for switching between episode and comic content. The selected tab gets the
 * toolbar background, an "on" icon, bold text and an indicator bar. The composable is stateless:
 * the caller passes the current ContentType and receives, through onClickTab, the tapped type with
 * the list's first visible item index and scroll offset. Both the selected index and the indicator
 * position come from ContentType.ordinal, so the order of tabs in the row has to follow the enum's
 * order.
 */
package app.teltera.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.ContentType
import app.ui.compose.StyledText

/**
 * enabledTab turns both tabs on or off together, and when it is false neither onClick fires.
 */
@Composable
fun ContentTypeTabRow(
    currentTab: ContentType,
    enabledTab: Boolean,
    onClickTab: (tabType: ContentType, scrollPosition: Int, scrollOffset: Int) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    // The indicator indexes tabPositions by ordinal. Because EPISODE is the first tab and COMIC
    // the second, their ordinals must be 0 and 1 for the bar to sit under the right tab.
    val indicator = @Composable { tabPositions: List<TabPosition> ->
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[currentTab.ordinal]),
            color = colorResource(R.color.tabIndicatorColor)
        )
    }

    val tabs = @Composable {
        // onClick reads listState when the tap happens, not when the tab is composed, so the
        // values reflect the scroll at that moment. For example, if item 12 is at the top with 40
        // pixels scrolled out of view, the call is onClickTab(EPISODE, 12, 40).
        Tab(
            selected = currentTab == ContentType.EPISODE,
            onClick = { onClickTab(ContentType.EPISODE, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) },
            modifier = Modifier.background(
                if (currentTab == ContentType.EPISODE) colorResource(R.color.toolbarColor) else colorResource(
                    R.color.imeKeyboardEnterColor
                ),
                RectangleShape
            ),
            enabled = enabledTab,
            text = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label depends on which tab is current, not on this tab's own selected
                    // flag. When EPISODE is current, this tab shows the on icon with bold
                    // select-color text. When COMIC is current, it shows the off icon in bookmark
                    // color. Any other ContentType leaves the label empty.
                    when(currentTab) {
                        ContentType.EPISODE -> {
                            Image(
                                painter = painterResource(R.drawable.tab_episode_on),
                                contentDescription = null
                            )
                            // A zero-size Spacer with 8dp start padding leaves an 8dp gap between
                            // the icon and the text.
                            Spacer(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                            StyledText(
                                text = stringResource(R.string.tab_episode),
                                color = colorResource(R.color.tabPageSelectColor),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // In the unselected state the string stays the same, and only the icon,
                        // the text color and the missing bold weight show the difference.
                        ContentType.COMIC -> {
                            Image(
                                painter = painterResource(R.drawable.tab_episode_off),
                                contentDescription = null
                            )
                            Spacer(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                            StyledText(
                                text = stringResource(R.string.tab_episode),
                                color = colorResource(R.color.colorBookmarkText),
                                fontSize = 14.sp
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
        // This tab mirrors the episode tab with COMIC as its type. Its selected flag, background
        // color and click arguments follow the same rules.
        Tab(
            selected = currentTab == ContentType.COMIC,
            onClick = { onClickTab(ContentType.COMIC, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) },
            modifier = Modifier.background(
                if (currentTab == ContentType.COMIC) colorResource(R.color.toolbarColor) else colorResource(
                    R.color.imeKeyboardEnterColor
                ),
                RectangleShape
            ),
            enabled = enabledTab,
            text = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same pattern applies here: when COMIC is current, the tab shows the on
                    // icon with bold select-color text. When EPISODE is current, it shows the off
                    // icon, and any other value leaves the label empty.
                    when(currentTab) {
                        ContentType.COMIC -> {
                            Image(
                                painter = painterResource(R.drawable.tab_comic_on),
                                contentDescription = null
                            )
                            Spacer(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                            StyledText(
                                text = stringResource(R.string.tab_comic),
                                color = colorResource(R.color.tabPageSelectColor),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        ContentType.EPISODE -> {
                            Image(
                                painter = painterResource(R.drawable.tab_comic_off),
                                contentDescription = null
                            )
                            Spacer(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                            StyledText(
                                text = stringResource(R.string.tab_comic),
                                color = colorResource(R.color.colorBookmarkText),
                                fontSize = 14.sp
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    // The empty divider lambda removes TabRow's default divider, leaving only the indicator under
    // the selected tab. The row's background color matches the selected tab's background, so that
    // tab blends into the bar while the other keeps its contrasting color.
    TabRow(
        selectedTabIndex = currentTab.ordinal,
        modifier = Modifier.height(44.dp),
        backgroundColor = colorResource(R.color.toolbarColor),
        indicator = indicator,
        divider = {},
        tabs = tabs
    )

}
