/*
 * Renders one of four composables chosen by kind, casting the stored value and callback to the
 * types that composable takes. Kind 0 is a magazine row, 1 the list sort header, 2 the episode
 * sort bar, and any other kind the bulk-purchase sort header. If the value or callback does not
 * match the kind, the cast throws a ClassCastException during composition.
 */
package app.backnumber

import app.data.history.SortOrder
import app.calnedor.EpisodeSortBar
import app.comic.bulkpurchase.SortHeader as BulkPurchaseSortHeader
import app.comic.BulkPurchaseSortOrder
import app.comic.EpisodeSortOrder
import app.ui.compose.ViewerLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Magazine
import kotlin.jvm.internal.Lambda

class BackNumberItemComposable(private val value: Any, private val callback: Function<*>, private val modifier: Modifier, private val kind: Int) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
        @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {

            when (kind) {
                0 -> MagazineItem(magazine = value as Magazine, onClick = callback as (Magazine) -> Unit, modifier = modifier)
                1 -> SortHeader(sortOrder = value as SortOrder, onButtonClick = callback as () -> Unit, modifier = modifier)
                2 -> EpisodeSortBar(sortOrder = value as EpisodeSortOrder, onSortToggle = callback as ViewerLambda, modifier = modifier)
                else -> {
                    BulkPurchaseSortHeader(value as BulkPurchaseSortOrder, callback as ViewerLambda, modifier)
                }
            }
        }
    }
