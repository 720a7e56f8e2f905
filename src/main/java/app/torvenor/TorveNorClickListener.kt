/*
 * Handles clicks by kind. Each branch casts first and second to the pair that kind expects, then
 * either delegates to another listener or acts on an adapter, fragment or page holder. A pair that
 * does not match its kind throws on the cast when the view is clicked. Adapter callbacks are
 * invoked with ?., so an unset callback makes the click do nothing. Any kind outside 0 to 11
 * reloads a page image.
 */
package app.torvenor

import android.view.View
import android.widget.Button
import android.widget.ImageView

import app.data.history.CouponStatus
import app.dialog.BaseDialogFragment
import app.dialog2.EpisodeListAdapter
import app.image.ImageViewTarget
import app.imagecache.ImageCache
import app.listeners.PageEventListener
import app.mypage.adapter.DeviceAdapter
import ui.eventlist.EventListAdapter
import app.ui.titlelist.TitleListAdapter
import app.viewer.DialogQueue
import app.viewer.NoticeStore
import app.viewer.callbacks.PageImageCallback
import app.viewer.pages.ImagePage
import app.viewer.pages.StatusPage
import app.viewer3.MagazineEpisodeData
import profile.ProfileEditFragment
import top.adapter.BannerPagerAdapter
import viewer.PageViewHolder
import viewer.StatusPageViewHolder

import com.airbnb.lottie.LottieAnimationView
import com.inmobi.media.N7
import com.inmobi.media.m7_2
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.Device
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import app.ui.titlelist.TitleClickListener
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData

/**
 * Click listener shared by several screens; [kind] selects which action runs.
 */
class TorveNorClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> LoginBonusClickListener(first, second).onClick(view)
            1 -> {
                // N7's static a receives the N7, an m7_2 and the clicked view.
                N7.a(first as N7?, second as m7_2?, view)
            }
            2 -> {
                val adapter = first as EventListAdapter
                val eventInfo = second as EventInfo
                adapter.onEventClick?.invoke(eventInfo)
            }
            3 -> {
                val fragment = first as ProfileEditFragment
                val genderView = second as Button
                fragment.genderSelector.select(genderView)
            }
            4 -> GenreClickListener(first, second).onClick(view)
            // Kind 5 builds a new ClickListener from the same kind and pair on every click.
            5 -> ClickListener(kind, first, second).onClick(view)
            6 -> {
                val adRenderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e
                val url = second as String
                adRenderer.a.a(url)
            }
            7 -> {
                val adapter = first as BannerPagerAdapter
                val banner = second as Banner
                adapter.onBannerClick?.invoke(banner)
            }
            8 -> {
                val adapter = first as DeviceAdapter
                val device = second as Device
                // The callback receives only the device's userId, not the Device.
                adapter.onDeviceClick?.invoke(device.userId)
            }
            9 -> TitleClickListener(first as TitleListAdapter, second as Title).onClick(view)
            10 -> {
                val adapter = first as EpisodeListAdapter
                val item = second as MagazineEpisodeData
                adapter.onItemClick?.invoke(item)
            }
            11 -> {
                val page = first as StatusPage
                val holder = second as StatusPageViewHolder
                // The animations play only for APPLICABLE pages, but the host's page action below
                // fires for every status.
                if (page.status == CouponStatus.APPLICABLE) {
                    val animation = holder.animations.applicableAnimation
                    // Throws if the holder's animation binding is null.
                    val binding = holder.animationBinding!!
                    // Plays the segment between the two markers once
                    val mainAnimation: LottieAnimationView = binding.mainAnimation
                    mainAnimation.g_2.s(animation.first, animation.second, false)
                    // A repeat count of 0 keeps the segment from looping.
                    mainAnimation.setRepeatCount(0)
                    mainAnimation.d()
                    val effectAnimation: LottieAnimationView = binding.effectAnimation
                    effectAnimation.setRepeatCount(0)
                    // The effect view is made visible before its own d() call.
                    effectAnimation.visibility = View.VISIBLE
                    effectAnimation.d()
                }
                (holder.host as PageEventListener).onPageAction?.invoke(page.status, page.data)
            }
            else -> {
                // Reached for every kind not matched above, not just one value.
                val holder = first as PageViewHolder
                val page = second as ImagePage
                val binding = holder.binding!!
                val pageImage: ImageView = binding.pageImage
                val url = page.image.url
                val callback = PageImageCallback(holder, 0)
                val target = ImageViewTarget(pageImage, false, url, 15)
                // The tag marks which url the view is currently showing
                pageImage.tag = url
                // Clearing the bitmap first keeps the previous image from showing while the new
                // url loads.
                pageImage.setImageBitmap(null)
                val context = pageImage.context
                ImageCache.load(context, url, target, callback, null, null, 72)
            }
        }
    }
}
