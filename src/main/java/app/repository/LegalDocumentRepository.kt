/*
 * Holds seven MutableLiveData loading states (account, terms, privacy, profile and three paged
 * lists), each exposed through a read-only LiveData view, and starts the network requests that
 * fill them. Most requests hand NetworkManager.request a call, a mapper and the state to update.
 * loadUnreadNotices instead takes the LiveData that the request returns and feeds it to a
 * LegalDocumentMapper through an observer registered with observeForever. The loadMore methods
 * rebuild a list from the entries already held plus the next page. The URL getters read the loaded
 * account first, then the cached terms and privacyPolicy fields.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import component.Callback
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.viewer.LiveDataObserver
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.PrivacyPolicy
import com.calvotor.mage2.generated.model.TermsOfService
import kotlin.jvm.internal.Ref

class LegalDocumentRepository : Callback {
    val accountState: MutableLiveData<LoadingInfo<Account>> = MutableLiveData()
    val termsState: MutableLiveData<LoadingInfo<Any>> = MutableLiveData()
    val privacyState: MutableLiveData<LoadingInfo<Any>> = MutableLiveData()
    val profileState: MutableLiveData<LoadingInfo<Any>> = MutableLiveData()
    val magazineListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val noticeListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val categoryListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val accountLiveData: LiveData<LoadingInfo<Account>> = accountState
    val termsLiveData: LiveData<LoadingInfo<Any>> = termsState
    /** The bulk purchases' name for termsLiveData: the user's points (/account/point). */
    val pointLiveData get() = termsLiveData
    val privacyLiveData: LiveData<LoadingInfo<Any>> = privacyState
    val profileLiveData: LiveData<LoadingInfo<Any>> = profileState
    val magazineListLiveData: LiveData<LoadingInfo<List<Any?>>> = magazineListState
    val noticeListLiveData: LiveData<LoadingInfo<List<Any?>>> = noticeListState
    val categoryListLiveData: LiveData<LoadingInfo<List<Any?>>> = categoryListState

    /**
     * Fallbacks for the URL getters when the loaded account has no matching URL; clear() resets
     * both to null.
     */
    var terms: TermsOfService? = null
    var privacyPolicy: PrivacyPolicy? = null

    /**
     * The three lists return to SUCCESS with no data, while account, terms, privacy and profile go
     * to LOADING. The cached terms and privacy policy are cleared, so the URL getters return ""
     * until the account loads again.
     */
    override fun clear() {
        noticeListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        setLoading()
        magazineListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        categoryListState.value = LoadingInfo(ResultStatus.SUCCESS, null, null)
        accountState.value = LoadingInfo(ResultStatus.LOADING, null, null)
        terms = null
        privacyPolicy = null
    }

    fun setLoading() {
        termsState.value = LoadingInfo(ResultStatus.LOADING, null, null)
        privacyState.value = LoadingInfo(ResultStatus.LOADING, null, null)
        profileState.value = LoadingInfo(ResultStatus.LOADING, null, null)
    }

    fun loadAccount() {
        val call = GetAccountCall(1, null)
        // Variant 0 of LegalDocumentMapper maps the account result, and accountState is passed as
        // the state to update.
        val mapper = LegalDocumentMapper(this, 0)
        NetworkManager.request(call as suspend () -> Any?, mapper, accountState)
    }

    fun loadUnreadNotices(shouldLoading: Boolean) {
        // With false, the current terms, privacy and profile values stay as they are while the
        // request runs.
        if (shouldLoading) setLoading()

        val data = NetworkManager.request(
            fetchBlock = GetPointCall(1, null) as suspend () -> Any?,
            getResultData = ResponseMapper2.pointIdentity as (Any?) -> Any?
        )
        val handler = LegalDocumentMapper(this, 1)
        // the observer holds a reference to itself so that it can detach after the first update
        val observerRef = Ref.ObjectRef<Any?>()
        val observer = LiveDataObserver(handler as (Any?) -> Boolean, data as LiveData<Any?>, observerRef)
        observerRef.element = observer
        // observeForever takes no lifecycle owner, so nothing unregisters the observer
        // automatically. observerRef is filled before this call, so the observer already holds a
        // reference to itself when the first value arrives.
        data.observeForever(observer)
    }

    fun loadMoreMagazines(offset: Int) {
        val magazineList = mutableListOf<Any?>()
        val currentList = magazineListLiveData.value?.data
        // offset must not exceed the size of the held list, or subList throws. Example: with 40
        // items held and offset 20, items 0 to 19 are kept and the appender adds the page fetched
        // from offset 20. With no list yet, the rebuild starts empty.
        if (currentList != null) magazineList.addAll(currentList.subList(0, offset))
        NetworkManager.request(
            fetchBlock = GetAccountPointFlowCall(offset, null) as suspend () -> Any?,
            getResultData = FlowListAppender(magazineList, offset, 0),
            data = magazineListState
        )
    }

    fun loadMoreCategories(offset: Int) {
        val categoryList = mutableListOf<Any?>()
        val currentList = categoryListLiveData.value?.data
        // Same rebuild as loadMoreMagazines, here with appender variant 1 and categoryListState;
        // loadMoreNotices uses variant 2 and noticeListState.
        if (currentList != null) categoryList.addAll(currentList.subList(0, offset))

        NetworkManager.request(
            fetchBlock = GetAccountReservationFlowCall(offset, null) as suspend () -> Any?,
            getResultData = FlowListAppender(categoryList, offset, 1),
            data = categoryListState
        )
    }

    fun loadMoreNotices(offset: Int) {
        val noticeList = mutableListOf<Any?>()
        val currentList = noticeListLiveData.value?.data
        if (currentList != null) noticeList.addAll(currentList.subList(0, offset))

        NetworkManager.request(
            fetchBlock = GetAccountTicketFlowCall(offset, null) as suspend () -> Any?,
            getResultData = FlowListAppender(noticeList, offset, 2),
            data = noticeListState
        )
    }

    fun getPrivacyPolicyUrl(): String? {
        // The account's own URL wins. If the account, its policy or its URL is null, the cached
        // privacyPolicy is used, and with neither the result is "". getTermsOfServiceUrl follows
        // the same order with terms.
        return accountLiveData.value?.data?.privacyPolicy?.url
            ?: run {
                val policy = privacyPolicy
                if (policy != null) policy.url else ""
            }
    }

    fun getTermsOfServiceUrl(): String? {
        return accountLiveData.value?.data?.termsOfService?.url
            ?: run {
                val termsOfService = terms
                if (termsOfService != null) termsOfService.url else ""
            }
    }
}
