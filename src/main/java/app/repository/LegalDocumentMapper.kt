/*
 * Maps an API result into the repository's legal-document fields, with a mode code choosing how.
 * Mode 0 copies the terms and privacy policy from an account response into plain fields. Any other
 * mode splits one LoadingInfo into three LiveData states.
 */
package app.repository

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetAccountResponse
import com.calvotor.mage2.generated.model.GetPointResponse

class LegalDocumentMapper(
    private val repository: LegalDocumentRepository,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val response = p1 as GetAccountResponse
                val account = response.account
                repository.terms = account.termsOfService
                repository.privacyPolicy = account.privacyPolicy
                return account
            }
            else -> {
                val legalNotices = p1 as LoadingInfo<GetPointResponse>
                val terms = legalNotices.mapData(ResponseMapper2.pointValueGetter)
                val privacyPolicy = legalNotices.mapData(ResponseMapper2.ticketGetter)
                val profilePage = legalNotices.mapData(ResponseMapper2.pointCast)
                // postValue may be called from any thread; the three posts are separate, so
                // observers receive them as independent updates.
                repository.termsState.postValue(terms)
                repository.privacyState.postValue(privacyPolicy)
                repository.profileState.postValue(profilePage)
                // Returns true for any status other than LOADING, letting the caller tell a
                // finished result from one still in progress.
                return legalNotices.status != ResultStatus.LOADING
            }
        }
    }
}
