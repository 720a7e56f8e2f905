/*
 * Turns banner ad load outcomes into a boolean LiveData: true after a successful load, false after
 * a failed one. Every other ad callback is ignored. postValue lets the callbacks arrive on any
 * thread.
 */
package app.ui.viewer

import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/**
 * The caller supplies and observes this LiveData; the listener only writes to it.
 */
class AdLoadListener(loadState: MutableLiveData<Boolean>) : MaxAdViewAdListener {
    val loadState: MutableLiveData<Boolean> = loadState

    override fun onAdExpanded(maxAd: MaxAd) {
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        loadState.postValue(true)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        loadState.postValue(false)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
    }
}
