/*
 * Stores the arguments of one of two composable calls and repeats that call when invoked. Variant
 * 0 calls showThumbnail and variant 1 calls ListItemRow.show. In both, the flags come from the
 * stored changed value with its lowest bit set. Two fields are typed Any so that they can hold a
 * Size and a URL string for variant 0, or a list item and a list view model for variant 1.
 */
package app.ui.compose

import android.util.Size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.ui.list.ListItemRow
import app.viewmodel.ListViewModel
import kotlin.jvm.internal.Lambda

class ThumbnailLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val variant: Int
    /**
     * Holds a Size in variant 0 and a ListItemData in variant 1, and invoke casts it by variant.
     */
    private val thumbnailSize: Any
    private val decodeSize: Int
    private val isRecent: Int
    private val isComic: Boolean
    /**
     * Holds the URL string in variant 0 and the ListViewModel in variant 1.
     */
    private val thumbnailUrlString: Any
    private val modifier: Modifier
    private val changed: Int

    /**
     * Builds variant 1 and puts the item and the view model into the Any fields.
     */
    constructor(
        item: ListItemData,
        decodeSize: Int,
        isRecent: Int,
        isComic: Boolean,
        viewModel: ListViewModel,
        modifier: Modifier,
        changed: Int
    ) : super(2) {
        this.variant = 1
        this.thumbnailSize = item
        this.decodeSize = decodeSize
        this.isRecent = isRecent
        this.isComic = isComic
        this.thumbnailUrlString = viewModel
        this.modifier = modifier
        this.changed = changed
    }

    constructor(
        thumbnailSize: Size,
        thumbnailUrlString: String,
        isComic: Boolean,
        modifier: Modifier,
        decodeSize: Int,
        isRecent: Int,
        changed: Int
    ) : super(2) {
        this.variant = 0
        this.thumbnailSize = thumbnailSize
        this.thumbnailUrlString = thumbnailUrlString
        this.isComic = isComic
        this.modifier = modifier
        this.decodeSize = decodeSize
        this.isRecent = isRecent
        this.changed = changed
    }

    /**
     * The incoming flags are not read here, and only the stored changed value shapes the call
     * flags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                val updatedFlags = RecomposeScopeImplKt.a(changed or 1)
                showThumbnail(
                    thumbnailSize as Size,
                    thumbnailUrlString as String,
                    isComic,
                    modifier,
                    decodeSize,
                    isRecent,
                    composer, updatedFlags
                )
            }
            else -> {
                val updatedFlags = RecomposeScopeImplKt.a(changed or 1)
                ListItemRow.show(
                    thumbnailSize as ListItemData,
                    decodeSize,
                    isRecent,
                    isComic,
                    thumbnailUrlString as ListViewModel,
                    modifier,
                    composer, updatedFlags
                )
            }
        }
    }
}
