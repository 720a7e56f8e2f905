/*
 * Draws a round button for the viewer's last page, with an icon, a label and a formatted count, in
 * either an "on" or an "off" look. The init block inflates the layout, binds its four child views
 * and applies the icon and label given in XML attributes. showComment, resetFavorite and
 * setFavoriteStatus each set the icon, count colour and label for their mode. Each of them then
 * ends by calling setCount, which sets the enabled flag, the count text and the background.
 * Calling setCount directly changes only those three, so the icon and label from the last mode
 * call stay in place.
 */
package com.calvotor.mage2.ui.viewer.common.views

import model.FavoriteStatus
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.util.CountFormatter
import styleable.StyleableAttrs
import jp.co.jalvozo.android.magazinepocket.R
import databinding.ViewerLastPageCircleButtonBinding

@StabilityInferred(parameters = 0)
class ViewerLastPageCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before the attribute values are applied, because those writes go through
     * it.
     */
    private lateinit var binding: ViewerLastPageCircleButtonBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.viewer_last_page_circle_button, this, false
        )
        // The layout is inflated without being attached and then added, so its root becomes this
        // view's single child and is the view searched below.
        addView(view)
        // 子ビューを取得し、見つからなければその ID を含めて例外を投げる
        binding = run bind@{
            // missingId is updated before each lookup, so the exception names the first child that
            // could not be found. For example, if the count view is absent, the message carries
            // the resource name of viewerLastPageCircleButtonCount.
            var missingId = R.id.viewerLastPageCircleButton
            val button = ViewBindings.findChildViewById<View>(view, R.id.viewerLastPageCircleButton)
            if (button != null) {
                missingId = R.id.viewerLastPageCircleButtonCount
                val count = ViewBindings.findChildViewById<TextView>(view, R.id.viewerLastPageCircleButtonCount)
                if (count != null) {
                    missingId = R.id.viewerLastPageCircleButtonIcon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.viewerLastPageCircleButtonIcon)
                    if (icon != null) {
                        // The inflated root must itself be a ConstraintLayout; otherwise this cast
                        // throws ClassCastException instead of the missing-view error.
                        val layout = view as ConstraintLayout
                        missingId = R.id.viewerLastPageCircleButtonText
                        val text = ViewBindings.findChildViewById<TextView>(view, R.id.viewerLastPageCircleButtonText)
                        if (text != null) {
                            return@bind ViewerLastPageCircleButtonBinding(layout, button, count, icon, text)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // スタイル属性の表示
        val styledAttrs = context.obtainStyledAttributes(
            attrs, StyleableAttrs.ViewerLastPageCircleButton
        )
        // Indexes 0 and 1 follow the attribute order in StyleableAttrs.ViewerLastPageCircleButton.
        // An attribute left out of the XML yields null, which leaves the icon or the label empty.
        val imageDrawable = styledAttrs.getDrawable(0)
        val string = styledAttrs.getString(1)
        binding.viewerLastPageCircleButtonText.text = string
        binding.viewerLastPageCircleButtonIcon.setImageDrawable(imageDrawable)
        // Recycled only after both reads, since a TypedArray must not be read after recycle.
        styledAttrs.recycle()
    }

    // コメントの表示
    fun showComment(commentCount: Int, isOnState: Boolean) {
        // アイコンをコメントのアイコンに設定
        binding.viewerLastPageCircleButtonIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_ballon_white_28px,
                null
            )
        )

        // 表示中のアイコンの色を設定
        binding.viewerLastPageCircleButtonIcon.setColorFilter(
            PorterDuffColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    if (isOnState) R.color.viewerLastPageButtonOnText else R.color.commonDefaultButtonText,
                    null
                ),
                PorterDuff.Mode.SRC_IN
            )
        )

        // カウント数のテキストの色を設定
        binding.viewerLastPageCircleButtonCount.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (!isOnState) R.color.commonDefaultButtonText else R.color.viewerLastPageButtonOnText,
                null
            )
        )

        // テキストをコメントに設定
        binding.viewerLastPageCircleButtonText.text =
            resources.getString(R.string.viewer_text_comment)

        // The same isOnState that chose the colours above also sets the enabled flag and the
        // background here.
        setCount(commentCount, isOnState)
    }

    // 有効状態・カウント数・背景を設定
    fun setCount(count: Int, isOnState: Boolean) {
        // The off state disables this layout itself; the enabled flags of its children are not
        // changed.
        isEnabled = isOnState

        // カウント数の設定
        binding.viewerLastPageCircleButtonCount.text =
            CountFormatter.formatCount(count)

        // 背景の設定
        binding.viewerLastPageCircleButton.background =
            ResourcesCompat.getDrawable(
                resources,
                if (isOnState) R.drawable.bg_viewer_last_page_circle_button_on else R.drawable.bg_viewer_last_page_circle_button_off,
                null
            )
    }

    // お気に入りのリセット
    fun resetFavorite() {
        // アイコンをお気に入り解除中のアイコンに設定
        binding.viewerLastPageCircleButtonIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_viewer_favorite_off,
                null
            )
        )

        // カウント数のテキストの色を設定
        binding.viewerLastPageCircleButtonCount.setTextColor(
            ResourcesCompat.getColor(resources, R.color.commonDefaultButtonText, null)
        )

        // テキストをお気に入りに設定
        binding.viewerLastPageCircleButtonText.text =
            resources.getString(R.string.viewer_favorite)

        // A reset always ends in the off state with a count of zero, which also disables the
        // button.
        setCount(0, false)
    }

    fun setFavoriteStatus(favoriteStatus: FavoriteStatus, newCount: Int) {
        // Only FavoriteStatus.NONE selects the on look. For example, setFavoriteStatus(NONE, 12)
        // gives the orange icon, the favourite text colour, the viewer_favorite label, a count of
        // 12 and an enabled button with the on background. Any other status gives the off icon,
        // the default colour, the viewer_already_favorite label and a disabled button.
        val isOnState = favoriteStatus == FavoriteStatus.NONE

        // アイコンを設定
        binding.viewerLastPageCircleButtonIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                if (isOnState) R.drawable.icon_favorite_orange_24px else R.drawable.icon_viewer_favorite_off,
                null
            )
        )

        // テキストの色を設定
        binding.viewerLastPageCircleButtonCount.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (isOnState) R.color.viewerFavoriteButtonText else R.color.commonDefaultButtonText,
                null
            )
        )

        // テキストの設定
        binding.viewerLastPageCircleButtonText.text =
            resources.getString(if (isOnState) R.string.viewer_favorite else R.string.viewer_already_favorite)

        setCount(newCount, isOnState)
    }
}
