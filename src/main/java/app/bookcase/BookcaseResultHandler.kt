/*
 * Serves three separate callbacks chosen by kind: kind 0 merges a paged purchased-titles
 * LoadingInfo into purchasedTopViewModel, kind 1 passes a favourite-list response to
 * FavoriteListCallback once loadShareInfo emits, and kind 2 appends one percent-encoded byte to a
 * StringBuilder. The two Boolean fields mean something different in each mode: in kind 0 either
 * one makes the new page replace the lists, in kind 1 they are forwarded unchanged to
 * FavoriteListCallback, and in kind 2 they choose '+' for spaces and allow extraSafeChars. The
 * result is always Unit.
 */
package app.bookcase

import app.db.persistent.observeOnce
import app.net.QueryDecoder
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.FavoriteListCallback
import app.viewmodel.FavoriteViewModel
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import kotlin.jvm.internal.Lambda

class BookcaseResultHandler : Lambda<Any?>, Function1<Any?, Any?> {
    val kind: Int
    /**
     * Holds a BookcaseFragment for kinds 0 and 1 and a StringBuilder for kind 2; each branch casts
     * it to the type it needs.
     */
    val target: Any
    val spaceAsPlus: Boolean
    val keepSymbols: Boolean

    /**
     * Only kinds 0 and 1 fit this constructor, because any other number reaches the encoding
     * branch, which casts target to StringBuilder.
     */
    constructor(target: BookcaseFragment, spaceAsPlus: Boolean, keepSymbols: Boolean, kind: Int) : super(1) {
        this.kind = kind
        this.target = target
        this.spaceAsPlus = spaceAsPlus
        this.keepSymbols = keepSymbols
    }

    /**
     * This constructor always gives kind 2, so each call of invoke encodes one byte into the
     * shared builder, in call order.
     */
    constructor(spaceAsPlus: Boolean, builder: StringBuilder, keepSymbols: Boolean) : super(1) {
        this.kind = 2
        this.spaceAsPlus = spaceAsPlus
        this.target = builder
        this.keepSymbols = keepSymbols
    }

    override operator fun invoke(keepEmpty: Any?): Any? {
        val unit: Unit = Unit
        when (kind) {
            0 -> {
                val loadingInfo: LoadingInfo<*> = keepEmpty as LoadingInfo<*>
                // Every status other than LOADING is handled, so a finished error result also
                // clears hasError below.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    val fragment: BookcaseFragment = target as BookcaseFragment
                    fragment.purchasedTopViewModel.hasError.value = false
                    @Suppress("UNCHECKED_CAST")
                    val pair = loadingInfo.data as Pair<Iterable<Any?>, Iterable<Any?>>?
                    if (pair != null) {
                        val purchasedTopViewModel = fragment.purchasedTopViewModel
                        var titles = pair.first.toList()
                        var episodes = pair.second.toList()
                        // Sort types 4 and 5 are never trimmed: with pageSize 20 and 20 titles,
                        // sort 1 keeps 19 and sets hasNextPage, while sort 4 keeps all 20 and sets
                        // hasNextPage to false; the episodes list is never trimmed.
                        val sortType = purchasedTopViewModel.sortType
                        // A full page means more items follow; the extra item is dropped
                        if (titles.size >= purchasedTopViewModel.pageSize && sortType != 5 && sortType != 4) {
                            titles = titles.dropLast(1)
                            purchasedTopViewModel.hasNextPage.value = true
                        } else {
                            purchasedTopViewModel.hasNextPage.value = false
                        }
                        // If either flag is true, the new page replaces the lists. Otherwise the
                        // new items follow the existing ones: with [c, d] received and [a, b]
                        // held, the result is [a, b, c, d].
                        val replace = spaceAsPlus || keepSymbols
                        if (!replace) {
                            titles = purchasedTopViewModel.titleList.value + titles
                        }
                        if (!replace) {
                            episodes = purchasedTopViewModel.episodeList.value + episodes
                        }
                        purchasedTopViewModel.titleList.value = titles
                        purchasedTopViewModel.episodeList.value = episodes
                    }
                }
            }
            1 -> {
                val getFavoriteListResponse: GetFavoriteListResponse = keepEmpty as GetFavoriteListResponse
                val owner: BookcaseFragment = target as BookcaseFragment
                val favoriteViewModel: FavoriteViewModel = owner.favoriteViewModel
                favoriteViewModel.loadShareInfo().observeOnce(
                        FavoriteListCallback(spaceAsPlus, favoriteViewModel, getFavoriteListResponse, keepSymbols))
            }
            else -> {
                // The number is narrowed to a Byte, so a value such as 200 becomes -56 before the
                // character-set lookups.
                val byteValue: Byte = (keepEmpty as Number).toByte()
                val sb: StringBuilder = target as StringBuilder
                if (byteValue.toInt() == ' '.code) {
                    // spaceAsPlus gives '+', form-style; otherwise the space becomes %20.
                    if (spaceAsPlus) {
                        sb.append('+')
                    } else {
                        sb.append("%20")
                    }
                } else if (QueryDecoder.safeChars.contains(byteValue).not() && (!keepSymbols || QueryDecoder.extraSafeChars.contains(byteValue).not())) {
                    sb.append(QueryDecoder.encodeByte(byteValue))
                } else {
                    // Only bytes found in one of the allowed sets reach here and are appended as
                    // their own character.
                    sb.append(byteValue.toInt().toChar())
                }
            }
        }
        return unit
    }
}
