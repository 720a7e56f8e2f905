/*
 * Routes one result value to a handler chosen by switchNum, using data as that handler's target
 * and successCallback as a per-handler flag. Selectors 0, 1 and 3 delegate to other callback
 * classes. Selector 2 percent-encodes a single byte into a StringBuilder. Any other selector
 * handles a purchased-magazine load, fetching recent comics for the loaded magazines and observing
 * them once.
 */
package app.viewer

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEvent
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import app.network.LoadingInfo
import app.network.ResultStatus
import app.download.fetchRecentComics
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.bookshelf.PurchasedMagazineFragment
import app.bookshelf.PurchasedMagazineResult
import app.net.QueryDecoder
import search.SearchEventHandler
import search.SearchResultFragment
import search.SearchResultsCallback
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Result callbacks; [switchNum] picks the handler, [data] is its target.
 */
class ViewerCallback(
    private val switchNum: Int,
    private val data: Any?,
    private val successCallback: Boolean
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (switchNum) {
            0 -> EpisodePaidCallback(data as ViewerConfirmArgument, successCallback).invoke(arg as ExecEpisodePaidResponse)
            1 -> SearchResultsCallback(data as SearchResultFragment, successCallback)(arg)
            2 -> {
                // Bytes in either safe set are copied as characters. Otherwise a space becomes '+'
                // when the flag is true, and every other byte goes to encodeByte. For example,
                // byte 32 with the flag false goes to encodeByte(32).
                val byte = (arg as Number).toByte()
                val destination = data as StringBuilder

                if (byte !in QueryDecoder.safeChars && byte !in QueryDecoder.extraSafeChars) {
                    if (successCallback && byte == 32.toByte()) {
                        destination.append('+')
                    } else {
                        destination.append(QueryDecoder.encodeByte(byte))
                    }
                } else {
                    destination.append(byte.toInt().toChar())
                }
            }
            // The selector value itself, 3, is passed on to BackNumberLoadCallback.
            3 -> app.backnumber.BackNumberLoadCallback(switchNum, data, successCallback).invoke(arg)
            else -> { // 4
                val status = arg as LoadingInfo<*>
                val loadingState = status.status
                val fragment = this.data as PurchasedMagazineFragment

                if (loadingState == ResultStatus.FAILURE) {
                    fragment.purchasedMagazineViewModel.hasError.value =
                        false
                }

                // The cast is unchecked. When the data is null, no fetch or observation happens.
                val data = status.data as List<Magazine>?
                data?.let { items ->
                    val viewModel = fragment.purchasedMagazineViewModel
                    // The ids keep the order of the magazine list.
                    val ids = items.map { it.magazineId }
                    val recentComics = fetchRecentComics(
                        viewModel.userRepository,
                        ids.toIntArray(),
                        true
                    )

                    // The flag decides whether the repository also tracks the fetch as mediator
                    // live data.
                    if (successCallback) {
                        viewModel.repository.track(recentComics.toMediatorLiveData())
                    }

                    // Tied to the fragment's view lifecycle, and the original status is handed to
                    // PurchasedMagazineResult alongside the fetched result.
                    recentComics.observeOnce(
                        fragment.viewLifecycleOwner,
                        PurchasedMagazineResult(status, fragment)
                    )
                }
            }
        }
    }
}
