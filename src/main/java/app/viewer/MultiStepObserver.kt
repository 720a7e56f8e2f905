package app.viewer

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.PrivacyAgreementViewModel
import com.calvotor.mage2.generated.model.Splash
import kotlin.random.Random

/**
 * kind 4 maps each value through extra into the target MediatorLiveData. Any other kind takes the
 * splash rows loaded into target, picks one by weight as extra's logo image, and stops observing
 * once the load has finished.
 */
@Suppress("UNCHECKED_CAST")
class MultiStepObserver(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> (target as MediatorLiveData<Any?>).value = (extra as Function<Any?, Any?>).apply(value)
            else -> {
                val info = value as LoadingInfo<*>? ?: return
                if (info.status == ResultStatus.LOADING) return
                (target as LiveData<Any?>).removeObserver(this)
                if (info.status == ResultStatus.SUCCESS) {
                    val splashList = info.data as List<Splash>? ?: return
                    pickByWeight(splashList)?.let {
                        (extra as PrivacyAgreementViewModel).logoImage.value = it.splashImageUrl
                    }
                }
            }
        }
    }

    /** Rows with a weight of 0 or less are never picked; with none left the result is null. */
    private fun pickByWeight(splashList: List<Splash>): Splash? {
        val candidates = splashList.filter { it.splashWeight > 0 }
        val total = candidates.sumOf { it.splashWeight }
        if (total <= 0) return null
        var point = Random.nextInt(total)
        for (splash in candidates) {
            point -= splash.splashWeight
            if (point < 0) return splash
        }
        return candidates.last()
    }
}
