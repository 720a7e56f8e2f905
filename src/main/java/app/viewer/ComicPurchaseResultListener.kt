package app.viewer

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.FetchComicPaid
import app.repository.ResponseMapper2
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.moloco.sdk.internal.publisher.Navigation
import comic.reservation.dialog.ReservationActionLambda
import profile.PointShopFragment

/**
 * The volume purchase dialog's result (request_key_buy_comic_dialog; ComicPurchaseDialogFragment
 * sends 2 and 9, which ResultDialogFragment2 hands on as 1 and 8), the counterpart of
 * [EpisodePurchaseResultListener]: 1 buys the volume with points (/comic/paid), and once bought
 * ReservationActionLambda 1 opens it and posts the points-used message; 8 (the dialog's button when
 * the points fall short) opens the point shop. A refused purchase opens nothing.
 */
class ComicPurchaseResultListener(private val mainActivity: MainActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val arg = PopupStore.findPopupById(bundle.getLong("confirm_id", 0L)) ?: return
        PopupStore.popups.remove(arg)
        when (bundle.getInt("fragment_result_code")) {
            1 -> {
                // The price the dialog showed: a positive discount replaces the list price.
                val price = if (arg.discountPoint > 0) arg.discountPoint else arg.comicPoint
                NetworkManager.request(FetchComicPaid(arg.comicId, price, null) as suspend () -> Any?, ResponseMapper2.paidIdentity as (Any?) -> Any?)
                    .observeOnce { info ->
                        if ((info as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                            ReservationActionLambda(arg, price, DialogRequestHandler.messageHandler, 1).invoke(info.data)
                        }
                    }
            }
            8 -> {
                val args = Bundle()
                args.putInt("asset_type", 0)
                args.putBoolean("is_show_error_dialog", false)
                args.putBoolean("mini_game_open", false)
                val shopFragment = PointShopFragment()
                shopFragment.arguments = args
                Navigation.showFragment(mainActivity, shopFragment, false, 6)
            }
        }
    }
}
