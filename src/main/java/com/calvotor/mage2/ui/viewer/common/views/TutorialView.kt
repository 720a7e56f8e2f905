/*
 * Custom ConstraintLayout that shows the viewer tutorial overlay and, based on displayMode, either
 * schedules an automatic hide or closes and records that the tutorial was viewed. show() picks
 * which content group is visible and then calls dismiss() at once; with the default SHOWN mode,
 * that schedules a hide after five seconds. Content is reinflated only when the orientation
 * changes, and refreshContent() then reapplies the group visibility.
 */
package com.calvotor.mage2.ui.viewer.common.views

import analytics.getStringSetting
import analytics.SettingState
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.viewer.ViewerActionCallback
import app.prefs.AppPreferences
import com.calvotor.mage2.R

class TutorialView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var onTutorialFinishedListener: (() -> Unit)? = null
    private var contentView: View? = null
    private var orientation = resources.configuration.orientation
    var autoHideTask: ViewerActionCallback? = null

    fun dismiss(isComicMode: Boolean) {
        val handler = Handler(Looper.getMainLooper())

        // SHOWN posts TutorialAutoHide to the main looper after 5000 ms and stores a separate
        // ViewerActionCallback in autoHideTask. HIDDEN hides the view at once, saves the viewed
        // flag for comic or normal mode, then notifies the listener. Other values do nothing.
        when (displayMode) {
            TutorialMode.SHOWN -> {
                // 画面を一定時間表示して非表示にする
                autoHideTask = ViewerActionCallback(1, this, isComicMode)
                handler.postDelayed(
                    TutorialAutoHide(this, isComicMode),
                    5000L
                )
            }
            TutorialMode.HIDDEN -> {
                visibility = GONE
                // チュートリアルを閉じたことを記録
                if (isComicMode) AppPreferences.viewerComicTutorialViewed = true
                else AppPreferences.viewerTutorialViewed = true

                onTutorialFinishedListener?.invoke()
            }
            else -> {
                // Nothing to do
            }
        }
    }

    fun refreshContent() {
        when {
            alternateLayout -> {
                contentView?.findViewById<Group>(R.id.tutorial_default_group)?.visibility = GONE
                contentView?.findViewById<Group>(R.id.tutorial_comic_group)?.visibility = VISIBLE
            }
            else -> {
                contentView?.findViewById<Group>(R.id.tutorial_default_group)?.visibility = VISIBLE
                contentView?.findViewById<Group>(R.id.tutorial_comic_group)?.visibility = GONE

                // The default layout shows a comment count of 0. It shows the comment icon and
                // sector highlighter only when the setting maps to ENABLED; otherwise INVISIBLE
                // hides them but keeps their space in the layout.
                contentView?.findViewById<TextView>(R.id.tutorial_comment_count)?.text = "0"
                val ivCommentIcon = contentView?.findViewById<ImageView>(R.id.tutorial_comment_icon)
                val vwSectorHighlighter = contentView?.findViewById<View>(R.id.tutorial_sector_highlighter)

                when (SettingState.of(getStringSetting(8))) {
                    SettingState.ENABLED -> {
                        ivCommentIcon?.visibility = VISIBLE
                        vwSectorHighlighter?.visibility = VISIBLE
                    }
                    else -> {
                        ivCommentIcon?.visibility = INVISIBLE
                        vwSectorHighlighter?.visibility = INVISIBLE
                    }
                }


            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 画面回転した場合のみUIを再描画
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation
            removeAllViews()
            contentView = View.inflate(context, R.layout.view_viewer_tutorial, this)

            refreshContent()
        }

    }

    /**
     * チュートリアルの表示・非表示を制御する値
     */
    var displayMode: Int = TutorialMode.SHOWN

    private var alternateLayout = false

    fun show(isComicMode: Boolean) {
        setOnClickListener(TutorialTapListener(this))
        alternateLayout = isComicMode
        refreshContent()
        visibility = VISIBLE
        this.dismiss(isComicMode)
    }

    /**
     * Declared after all property initializers, so the inflated content is not reset to null by
     * contentView's initializer.
     */
    init {
        contentView = View.inflate(context, R.layout.view_viewer_tutorial, this)
    }

}
