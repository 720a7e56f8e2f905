/*
 * Handles one callback result in one of two ways, chosen by kind: kind 3 takes a numeric like
 * result for a comment row, and any other kind takes a list of profile icons. The three
 * constructor values mean different things in each case. The same slot holds an adapter or a view
 * model, and id is a list index in one case and an icon id in the other.
 */
package comic.reservation.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.comment.CommentAdapter
import app.comment.CommentViewHolder
import app.core.getMageApplication
import app.data.history.MasterSyncMode
import app.data.history.Orientation
import app.deeplink.ToolbarController
import app.shop.point.PointPurchaseCoroutine
import app.shop.point.PointShortageAction
import app.shop.point.PurchaseShortageFragment
import app.shop.point.ShortagePurchaseAction
import app.util.EnumUtils
import app.viewer.ComicConfirmArgument
import app.viewer.ZenteTixLaunchArgument
import app.viewer.PopupStore
import app.viewer.ViewerLauncher
import app.viewmodel.ProfileIconViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ReservationActionLambda's kinds 3 and 5, moved out: a comment row's like (the row's binding has
 * no likeIcon or likeCountText, EpisodeComment no likeCount or liked) and the owned icons of another
 * version's icon list (ProfileIconViewModel keeps ProfileIconRecords); nothing creates either.
 */
class ReservationActionCases(private val payload: Any?, private val id: Int, private val callback: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                // Only the value 1 counts as liked; 0 or any other number takes the unliked
                // branch.
                val liked = (value as Number).toInt() == 1
                val adapter = payload as CommentAdapter
                val holder = callback as CommentViewHolder
                holder.liked = liked
                val binding = holder.binding
                if (liked) {
                    (binding.likeIcon as ImageView).setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.icon_bookmark_on, null))
                    // The holder's count changes before it is formatted and copied, so the text
                    // and the adapter's stored comment show the same number; a count of 5 with
                    // value 1 becomes 6 in both.
                    holder.likeCount++
                    (binding.likeCountText as TextView).text = NumberFormat.getNumberInstance().format(holder.likeCount)
                } else {
                    (binding.likeIcon as ImageView).setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.icon_bookmark_off, null))
                    holder.likeCount--
                    (binding.likeCountText as TextView).text = NumberFormat.getNumberInstance().format(holder.likeCount)
                }
                // id indexes adapter.comments; the copy keeps the raw int from value rather than
                // the Boolean derived from it.
                adapter.comments[id] = adapter.comments[id].copy(likeCount = holder.likeCount, liked = (value as Number).toInt())
            }
            else -> {
                val iconList = value as List<ProfileIcon>
                val viewModel = payload as ProfileIconViewModel
                // The received list is copied into a mutable list before it is handed on, so the
                // view model does not hold the caller's list.
                viewModel.ownedIcons.l(iconList.toMutableList())
                // Picks the icon whose iconId equals id from the response's list, passing null
                // when that list is null or has no icon with that id.
                viewModel.selectIcon((callback as GetProfileIconListResponse).iconList?.firstOrNull { it.iconId == id })
            }
        }
    }
}
