/*
 * Shows a page indicator made of a current page and a page count. It inflates the center_indicator
 * layout into itself and binds the two text views and the separator. Setting displayCurrentPage or
 * displayPageCount stores the number and writes its decimal text; for example, 3 becomes "3".
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.calvotor.mage2.R

import databinding.CenterIndicatorBinding

/**
 * attrs is non-null and has no default, so this view is meant to be inflated from XML.
 */
class CenterIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: CenterIndicatorBinding

    /**
     * The 0 default lives only in the field; the text view stays blank until the setter runs.
     */
    var displayCurrentPage: Int = 0
        set(value) {
            field = value
            binding.currentPageText.text = value.toString()
        }

    var displayPageCount: Int = 0
        set(value) {
            field = value
            binding.pageCountText.text = value.toString()
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // view's only added child.
        val view = inflater
            .inflate(R.layout.center_indicator, this, false)
            .also(::addView)
        // Looks up the required child views; fails with the name of the first missing one
        binding = run {
            // missingId moves forward before each lookup, so the exception names the first view
            // that was not found; if page_count_text is absent, its name is reported.
            var missingId = R.id.current_page_text
            val currentPageText = ViewBindings.findChildViewById<TextView>(view, R.id.current_page_text)
            if (currentPageText != null) {
                missingId = R.id.page_count_text
                val pageCountText = ViewBindings.findChildViewById<TextView>(view, R.id.page_count_text)
                if (pageCountText != null) {
                    missingId = R.id.page_separator
                    val separator = ViewBindings.findChildViewById<View>(view, R.id.page_separator)
                    if (separator != null) {
                        return@run CenterIndicatorBinding(
                            separator,
                            currentPageText,
                            pageCountText,
                            view as ConstraintLayout
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
