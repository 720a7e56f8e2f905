package app.repository

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetAccountResponse

class ResponseMapper4(
    private val repository: LegalDocumentRepository,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val response = p1 as GetAccountResponse
                val account = response.account
                // As a side effect, terms and privacy policy are stored on the repository before
                // the account is returned.
                repository.terms = account.termsOfService
                repository.privacyPolicy = account.privacyPolicy
                return account
            }
            else -> {
                val legalNotices = p1 as LoadingInfo<*>
                val terms = legalNotices.mapData(LegalNoticeSelector.TERMS)
                val privacyPolicy = legalNotices.mapData(LegalNoticeSelector.PRIVACY_POLICY)
                val profilePage = legalNotices.mapData(LegalNoticeSelector.PROFILE_PAGE)
                repository.termsState.i(terms)
                repository.privacyState.i(privacyPolicy)
                repository.profileState.i(profilePage)
                // This returns true once loading has ended, whether it succeeded or failed. All
                // three states are published first in every case.
                return legalNotices.status != ResultStatus.LOADING
            }
        }
    }
}
