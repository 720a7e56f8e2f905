/*
 * Hosts the top screen's notice bar as a Compose view. setUp gets the fragment-scoped top view
 * model, and Content renders NoticeBar from that model's notice text. Both setUp and onItemClick
 * must be set before the first composition, because their lateinit properties throw if they are
 * read uninitialized.
 */
package com.calvotor.mage2.ui.screens.top

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.top.banner.SetupableView as FragmentAwareView
import app.event.compose.NoticeBar as TopNoticeBar
import app.topmain.TopMainViewModel as TopViewModel
import app.topmain.TopMainViewModelFactory

/**
 * Top screen - Notice bar.
 */
class TopNoticeBarComposeView : AbstractComposeView, FragmentAwareView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * defStyleAttr is accepted but ignored, and 0 is always passed to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    )

    private lateinit var topViewModel: TopViewModel
    lateinit var onItemClick: () -> Unit

    override fun setUp(fragment: Fragment) {
        topViewModel = ViewModelProvider(
            fragment,
            TopMainViewModelFactory()
        ).get(TopViewModel::class.java)
    }

    @Composable
    override fun Content() {
        // A null text is shown as an empty description.
        val title = topViewModel.topNoticeBarText.value
        TopNoticeBar(
            noticeBarDescription = title.orEmpty(),
            onItemClick = onItemClick
        )
    }

    /**
     * This has no effect for this view.
     */
    override fun allClear() {
    }
}
