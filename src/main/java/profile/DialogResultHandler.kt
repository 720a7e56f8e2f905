/*
 * Handles fragment results from the settings screen's dialogs. The kind that SettingsFragment
 * passes in picks the action: kind 0 reloads shop data, kind 1 hands off to observeAssetUpdate,
 * kind 2 opens the resign screen, and every other kind clears the image cache while showing a
 * loading state. Kinds 1 and 2 and the cache branch act only when the dialog returned
 * BUTTON_POSITIVE.
 */
package profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import app.imagecache.clearCache
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.ui.support.observeLiveData
import app.viewer.ForwardingObserver
import app.viewer.TaskQueue
import app.viewmodel.SettingsResultHandler
import com.calvotor.mage2.ui.common.activities.AccountResignActivity

class DialogResultHandler(private val fragment: SettingsFragment,
                          private val kind:Int
): Function2<String, Bundle, Unit> {

    override fun invoke(key: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                fragment.viewModel.loadShopData()
            }
            1 -> {
                val result =
                    bundle.getInt("ExtensionDialogBasedialogResult")

                // Any other button ends handling here. A missing key also ends it, because getInt
                // then yields 0, which is not BUTTON_POSITIVE.
                if(result != DialogInterface.BUTTON_POSITIVE) return

                //アセット更新を確認してから処理
                fragment.observeAssetUpdate(fragment.viewLifecycleOwner,
                    CacheDeleteLambda(fragment, 4)
                )
            }
            2 -> {

                val result =
                    bundle.getInt("ExtensionDialogBasedialogResult")

                if(result != DialogInterface.BUTTON_POSITIVE) return

                //退会画面に遷移
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        AccountResignActivity::class.java
                    )
                )

                // This is skipped when no interaction is attached.
                fragment.interaction?.setBackEnabled(false)
            }

            else -> {
                //キャッシュ削除確認ダイアログの結果コード
                val result = bundle.getInt("fragment_result_code")
                // This branch serves the cache-confirm dialog, registered with kind 3, and reads a
                // different result key than kinds 1 and 2.
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    val viewModel = fragment.viewModel

                    //キャッシュ削除実行（ローディング表示付き）
                    TaskQueue.clear()
                    // The mediator is seeded with a LOADING value before the clear result is
                    // attached as a source, and the purchase repository observes a mediator built
                    // from it.
                    val liveData = MediatorLiveData<Any>()
                    liveData.value = LoadingInfo(ResultStatus.LOADING, null, null)
                    viewModel.purchaseRepository.observe(liveData.toMediatorLiveData())
                    val clearLiveData = clearCache(fragment.requireContext().applicationContext)
                    liveData.addSource(
                        clearLiveData,
                        ForwardingObserver(29, SettingsResultHandler(0, liveData, clearLiveData))
                    )
                    // The fragment itself is the owner here, whereas the kind 1 path passes
                    // viewLifecycleOwner.
                    liveData.observeLiveData(fragment, CacheDeleteLambda(fragment, 0))
                }
            }
        }
    }

}
