package app.data

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.L0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.M0
import com.calvotor.mage2.ui.common.views.RoundImageView

/**
 * What each field holds depends on the constructor: viewerItems is a List or a ConstraintLayout
 * (the RoomDatabase part moved to ViewedEpisodeDao), and each method casts it to the type it needs.
 */
class ViewedEpisodeStore : ViewBinding {
    @JvmField
    var viewerItems: Any?
    @JvmField
    var viewedEpisodeDao: Any?
    @JvmField
    val upsertDao: Any?
    @JvmField
    val vastTracker: Any

    constructor(a: List<Any?>?, b: List<Any?>?, c: List<Any?>?) {
       val l0 = M0.a()
        this.viewerItems = a
        viewedEpisodeDao = b
        upsertDao = c
        vastTracker = l0
    }

    constructor(a: ConstraintLayout, b: RoundImageView, c: AppCompatTextView, d: RoundImageView) {
        this.viewerItems = a
        viewedEpisodeDao = b
        upsertDao = c
        vastTracker = d
    }

    override fun getRoot(): View {
        return this.viewerItems as  ConstraintLayout
    }

    /**
     * Only for instances built by the List constructor. Clearing viewerItems makes a second call a
     * no-op.
     */
    fun releaseItems() {
        val items = viewerItems as List<String>?
        if (items != null) {
            F_2.g(this.vastTracker as L0_2, items, null, 14)
            viewerItems = null
        }
    }
}
