/*
 * Hosts a Compose TitleItemView inside the classic view system, rendering one Title and forwarding
 * clicks on it. Both properties must be assigned before the view first composes, or reading them
 * throws UninitializedPropertyAccessException.
 */
package com.calvotor.mage2.ui.search.views

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

import app.comic.ui2.TitleItemView
import com.calvotor.mage2.generated.model.Title

class SearchRecommendItemComposeView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(context, attrs, 0) {

    lateinit var recommend: Title
    lateinit var onClickItem: (Title) -> Unit

    @Composable
    override fun Content() {
        TitleItemView(recommend, onClickItem)
    }
}
