/*
 * Hosts the chapter list as a dialog fragment whose view is a ComposeView that opens a Compose
 * Dialog around ChapterListContent. The public fields chapters, indexOffset and currentChapter
 * supply all the data. ChapterListContent walks the chapters and calls back into ChapterRow for
 * each one. ChapterRow highlights the chapter that contains currentChapter and, on tap, dismisses
 * the dialog and publishes the chosen index as a fragment result.
 */
package app.chapterlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.dialog.BaseDialogFragment
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicContents

class ChapterListFragment : BaseDialogFragment() {
    /**
     * Chapters in list order. Their index values are shifted by indexOffset before display, and a
     * null value leaves the list empty.
     */
    var chapters: Array<ComicContents>? = null
    /**
     * Position tested against each row's shifted range to pick the highlighted row. While it is
     * null, ChapterRow draws nothing, so the list shows only dividers.
     */
    var currentChapter: Int? = null
    /**
     * Amount added to every chapter index for display, highlighting and the returned result. A
     * null value also leaves the list empty.
     */
    var indexOffset: Int? = null

    @Composable
    fun ChapterDialog(modifier: Modifier = Modifier) {
        Box(modifier = modifier) {
            // With default DialogProperties, back presses and taps outside the dialog reach
            // onDismissRequest, which uses the same dismissQuietly call as the back icon.
            Dialog(
                onDismissRequest = { dismissQuietly() },
                properties = DialogProperties(),
            ) {
                ChapterListContent(fragment = this@ChapterListFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so it is disposed when that
            // lifecycle is destroyed rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChapterDialog()
            }
        }
    }

    @Composable
    fun ChapterRow(
        chapterText: String,
        index: Int,
        nextIndex: Int?,
        modifier: Modifier = Modifier,
    ) {
        // A row is composed only when currentChapter is set.
        currentChapter?.let { chapter ->
            val isActiveChapter = index <= chapter && chapter < (nextIndex ?: Int.MAX_VALUE)
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable {
                        // The dialog is dismissed first. Then the offset-applied index is sent as
                        // a fragment result under the request key, stored under the result key.
                        dismissQuietly()
                        setFragmentResult(
                            "viewer_table_of_contents_modal_request_key",
                            bundleOf("viewer_table_of_contents_modal_result_key" to index)
                        )
                    }
                    .background(
                        color = colorResource(
                            id = if (isActiveChapter) {
                                R.color.item_select_back_color
                            } else {
                                R.color.itemBackColor
                            },
                        ),
                        shape = RectangleShape,
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StyledText(
                    text = chapterText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W700,
                    color = colorResource(id = R.color.primaryTextColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Formats the same offset-applied index into the page label, so the number shown
                // matches the value returned on tap.
                StyledText(
                    text = stringResource(R.string.dialog_contents_page, index),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W700,
                    color = colorResource(id = R.color.subTextGrayColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
