/*
 * Opens a bulk purchase screen for one title through the toolbar controller held in the owner's
 * reference. It passes the title id and the owner's auto-point mode as arguments.
 */
package app.dialog

import android.os.Bundle
import app.deeplink.ToolbarController
import app.calnedor.BulkPurchaseFragment

class OpenTitleListAction(private val owner: FilterFragment, private val titleId: Int, private val action: Int) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val controller = owner.ref.get() as ToolbarController?
        if (controller != null) {
            val apMode = owner.isAutoPointMode()
            val args = Bundle()
            args.putInt("title_id", titleId)
            args.putBoolean("is_ap_mode", apMode)
            val fragment = BulkPurchaseFragment()
            fragment.arguments = args
            com.moloco.sdk.internal.publisher.Navigation.showFragment(controller, fragment, false, 6)
        }
        return owner.j(false, false)
    }
}
