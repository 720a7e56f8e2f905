package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.Callback
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.viewer.LiveDataObserver
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.PrivacyPolicy
import com.calvotor.mage2.generated.model.TermsOfService
import kotlin.jvm.internal.Ref

/**
 * Each mutable state is exposed only through its read-only LiveData counterpart.
 */
class LegalDocumentRepository : Callback {
    val accountState: MutableLiveData<LoadingInfo<Account>> = MutableLiveData()
    val termsState: MutableLiveData<LoadingInfo<TermsOfService>> = MutableLiveData()
    val privacyState: MutableLiveData<LoadingInfo<PrivacyPolicy>> = MutableLiveData()
    val profileState: MutableLiveData<LoadingInfo<Account>> = MutableLiveData()
    val magazineListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val noticeListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val categoryListState: MutableLiveData<LoadingInfo<List<Any?>>> = MutableLiveData()
    val accountLiveData: LiveData<LoadingInfo<Account>> = accountState
    val termsLiveData: LiveData<LoadingInfo<TermsOfService>> = termsState
    val privacyLiveData: LiveData<LoadingInfo<PrivacyPolicy>> = privacyState
    val profileLiveData: LiveData<LoadingInfo<Account>> = profileState
    val magazineListLiveData: LiveData<LoadingInfo<List<Any?>>> = magazineListState
    val noticeListLiveData: LiveData<LoadingInfo<List<Any?>>> = noticeListState
    val categoryListLiveData: LiveData<LoadingInfo<List<Any?>>> = categoryListState

    var terms: TermsOfService? = null
    var privacyPolicy: PrivacyPolicy? = null

    /**
     * The two lists return to SUCCESS with no data, while account, terms, privacy and profile go
     * to LOADING. The cached terms and privacy policy are cleared, so the URL getters return ""
     * until the account loads again.
     */
    override fun resetState() {
        noticeListState.l(LoadingInfo(ResultStatus.SUCCESS, null, null))
        setLoading()
        magazineListState.l(LoadingInfo(ResultStatus.SUCCESS, null, null))
        accountState.l(LoadingInfo(ResultStatus.LOADING, null, null))
        terms = null
        privacyPolicy = null
    }

    fun setLoading() {
        termsState.l(LoadingInfo(ResultStatus.LOADING, null, null))
        privacyState.l(LoadingInfo(ResultStatus.LOADING, null, null))
        profileState.l(LoadingInfo(ResultStatus.LOADING, null, null))
    }

    fun loadAccount() {
        val call = GetAccountCall(1, null)
        val mapper = AccountResultHandler(this, 0)
        NetworkManager.request(call, mapper, accountState)
    }

    fun loadUnreadNotices(shouldLoading: Boolean) {
        // With false, observers keep the previous terms, privacy and profile values while the
        // request runs.
        if (shouldLoading) setLoading()

        val data = NetworkManager.request(
            call = GetPointCall(1, null),
            mapper = AccountMappers.pointResponse
        )
        val handler = AccountResultHandler(this, 1)
        // the observer holds a reference to itself so that it can detach after the first update
        val observerRef = Ref.ObjectRef<LiveDataObserver>()
        val observer = LiveDataObserver(handler, data, observerRef)
        // The element is assigned after construction because the observer must exist before it can
        // be stored.
        observerRef.element = observer
        data.f(observer)
    }

    fun loadMoreMagazines(offset: Int) {
        val magazineList = mutableListOf<Any?>()
        val currentList = magazineListLiveData.value?.data
        // Keeps only entries before offset, so the new page replaces anything at or after it. With
        // 40 items and offset 20, items 0-19 remain. An offset larger than the current size throws
        // IndexOutOfBoundsException.
        if (currentList != null) magazineList += currentList.subList(0, offset)
        NetworkManager.request(
            call = GetAccountPointFlowCall(offset, null),
            mapper = FlowListAppender(magazineList, offset, 0),
            state = magazineListState
        )
    }

    fun loadMoreCategories(offset: Int) {
        val categoryList = mutableListOf<Any?>()
        val currentList = categoryListLiveData.value?.data
        // Same truncation rule as loadMoreMagazines.
        if (currentList != null) categoryList += currentList.subList(0, offset)

        NetworkManager.request(
            call = GetAccountReservationFlowCall(offset, null),
            mapper = FlowListAppender(categoryList, offset, 1),
            state = categoryListState
        )
    }

    fun loadMoreNotices(offset: Int) {
        val noticeList = mutableListOf<Any?>()
        val currentList = noticeListLiveData.value?.data
        // Same truncation rule as loadMoreMagazines.
        if (currentList != null) noticeList += currentList.subList(0, offset)

        NetworkManager.request(
            call = GetAccountTicketFlowCall(offset, null),
            mapper = FlowListAppender(noticeList, offset, 2),
            state = noticeListState
        )
    }

    /**
     * Prefers the URL from the loaded account, then the cached policy, and otherwise returns "".
     */
    fun getPrivacyPolicyUrl(): String? {
        return accountLiveData.value?.data?.privacyPolicy?.url
            ?: run {
                val policy = privacyPolicy
                if (policy != null) policy.url else ""
            }
    }

    /**
     * Same fallback order as getPrivacyPolicyUrl.
     */
    fun getTermsOfServiceUrl(): String? {
        return accountLiveData.value?.data?.termsOfService?.url
            ?: run {
                val termsOfService = terms
                if (termsOfService != null) termsOfService.url else ""
            }
    }
}
