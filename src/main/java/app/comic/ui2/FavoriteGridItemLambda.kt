/*
 * Supplies the content of one lazy list item. The list calls it with the item scope, the index, a
 * composer and change flags, all typed Any? and cast back here. The kind fixed at construction
 * decides how the untyped fields are read. For kind 0, items hold FavoriteTitle, dataSource is a
 * FavoriteViewModel and the three callbacks go to favoriteTitleRowWithViewModel. Otherwise items
 * hold ComicDetail, dataSource is a list checked for comic ids, and extraState and extraArg feed
 * the comic tile. Both branches first fold the scope and index checks into the flags, then either
 * skip or compose.
 */
package app.comic.ui2

import app.ui.compose.ComicDetailClickAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calnedor.FavoriteBadge
import clickable.throttledClickable
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import comic.ComicItemLambda
import components.ItemActionLambda
import kotlin.jvm.internal.Lambda
import app.viewmodel.FavoriteViewModel

/**
 * Lazy list item content. Kind 0 shows a favorite title row when the view model knows the
 * matching title; any other kind shows a comic tile with an optional favorite badge.
 */
class FavoriteGridItemLambda(
    val items: List<*>,
    val dataSource: Any?,
    val onClick: Function1<*, *>,
    val extraState: Any?,
    val extraArg: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        when (kind) {
            0 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changedInput = (changedArg as Number).toInt()
                var changed = changedInput
                // Mask 14 is the scope's three-bit slot. Only when the caller left it at zero is
                // the composer asked, recording 4 for changed or 2 for same.
                if ((changedInput and 14) == 0) {
                    changed = changed or (if (composer.changed(scope)) {
                        4
                    } else {
                        2
                    })
                }
                // Mask 112 is the index's slot in the same way: 32 means changed, 16 means same.
                if ((changedInput and 112) == 0) {
                    changed = changed or (if (composer.changed(index)) {
                        32
                    } else {
                        16
                    })
                }
                // Mask 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and the item is skipped only when
                // these equal 146 and the composer can skip. An unchanged scope and index give 2 +
                // 16 = 18, so bit 128 must already arrive in changedArg, or the row recomposes.
                if ((changed and 731) != 146 || !composer.skipping) {
                    val favoriteTitle = items[index] as FavoriteTitle
                    val viewModel = dataSource as FavoriteViewModel
                    // Each pass looks the title up again in the view model's titles by titleId,
                    // and the slot stays empty when no id matches.
                    val title: Title? = viewModel.titles().firstOrNull {
                        it.titleId == favoriteTitle.titleId
                    }
                    if (title != null) {
                        // The flags keep bits 10 to 18 of changedFlags and add the constant 584
                        // (bits 3, 6 and 9). The modifier is passed as null.
                        favoriteTitleRowWithViewModel(
                            viewModel,
                            favoriteTitle,
                            title,
                            onClick,
                            extraState as Function1<*, *>,
                            extraArg as Function2<*, *, *>,
                            null,
                            composer,
                            (changedFlags and 7168) or 584 or (57344 and changedFlags) or (changedFlags and 458752),
                        )
                    }
                } else {
                    // Skipping keeps what this item emitted on the previous pass.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changedInput = (changedArg as Number).toInt()
                var changed = changedInput
                if ((changedInput and 14) == 0) {
                    changed = changed or (if (composer.changed(scope)) {
                        4
                    } else {
                        2
                    })
                }
                if ((changedInput and 112) == 0) {
                    changed = changed or (if (composer.changed(index)) {
                        32
                    } else {
                        16
                    })
                }
                // Same skip test as kind 0, with the two branches swapped.
                if ((changed and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val detail = items[index] as ComicDetail
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Taps go through throttledClickable with a 100 ms interval and run an
                        // ItemActionLambda built from the click action and this detail.
                        val onDetailClick = onClick as ComicDetailClickAction
                        val modifier = Modifier.throttledClickable(
                            intervalMillis = 100L,
                            onClick = ItemActionLambda(onDetailClick, detail, 5),
                        )
                        // In this branch extraState must be an Array<Int> and extraArg a list, or
                        // these casts throw. Both are handed to ComicItemLambda with the detail.
                        val disabledIds = extraState as Array<Int>
                        val itemList = extraArg as List<*>
                        // The tile body is ComicItemLambda, wrapped by composableLambda under a
                        // fixed key with tracking on and shown as the Surface's content.
                        Surface(
                            modifier = modifier,
                            content = composableLambda(
                                composer,
                                -869641758,
                                true,
                                ComicItemLambda(detail, disabledIds, itemList, onDetailClick, changedFlags, 18),
                            ) as @Composable () -> Unit,
                        )
                        // The badge is drawn only when i_2.n accepts the detail. It is marked when
                        // dataSource, which must be a List here, contains the detail's comicId.
                        if (com.facebook.appevents.i_2.n(detail)) {
                            val comicId = detail.comicId
                            FavoriteBadge(
                                (dataSource as List<*>).contains(comicId),
                                Modifier.padding(start = 11.dp),
                                composer,
                                48,
                            )
                        }
                    }
                }
            }
        }
    }
}
