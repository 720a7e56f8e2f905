/*
 * Footer section that binds its six required child views after inflation and wires them up.
 * onFinishInflate builds the view binding, which every other method reads through binding. Calling
 * setUp or any click setter before inflation finishes therefore throws a NullPointerException.
 * setUp renders the link text from an HTML string resource. Each click setter wraps a caller
 * callback in a ClickCallbackListener tagged with its own number.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.calvotor.mage2.R
import app.listeners.ClickCallbackListener
import app.top.banner.SetupableView
import com.calvotor.mage2.databinding.TopFooterLayoutBinding

class TopFooterLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0),
    SetupableView {
    private var _binding: TopFooterLayoutBinding? = null
    /**
     * Non-null accessor over _binding; it throws if onFinishInflate has not yet built the binding.
     */
    private val binding: TopFooterLayoutBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        val root = this
        // Every child view is required; the id of the first missing one is reported.
        var id = R.id.abj_link_text
        val abjLinkText = ViewBindings.findChildViewById<TextView>(root, id)
        if (abjLinkText != null) {
            id = R.id.abj_mark_image
            // The mark image is required but not kept in the binding; only its presence is
            // checked.
            if (ViewBindings.findChildViewById<ImageView>(root, id) != null) {
                id = R.id.blog_button
                val blogButton = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                if (blogButton != null) {
                    id = R.id.help_button
                    val helpButton = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                    if (helpButton != null) {
                        id = R.id.twitter_button
                        val twitterButton = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                        if (twitterButton != null) {
                            id = R.id.users_guide_button
                            val usersGuideButton = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                            if (usersGuideButton != null) {
                                _binding = TopFooterLayoutBinding(
                                    root,
                                    abjLinkText,
                                    blogButton,
                                    helpButton,
                                    twitterButton,
                                    usersGuideButton
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id still holds the view that was missing. For
        // example, it names help_button when the first four lookups succeeded.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUp(fragment: Fragment) {
        // Legacy mode turns the tags in the string resource into styled spans instead of showing
        // them as literal text.
        val sbg = HtmlCompat.fromHtml(
            resources.getString(R.string.abj_link),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.abjLinkText.text = sbg
    }

    /**
     * Each call replaces the button's click listener. The callback may be null and is passed to
     * ClickCallbackListener as given.
     */
    fun setUsersGuildButtonClicked(callBack: (() -> Unit)?) {
        binding.usersGuideButton.setOnClickListener(ClickCallbackListener(6, callBack))
    }

    fun setHelpButtonClicked(callBack: (() -> Unit)?) {
        binding.helpButton.setOnClickListener(ClickCallbackListener(3, callBack))
    }

    fun setABJLinkClicked(callBack: (() -> Unit)?) {
        binding.abjLinkText.setOnClickListener(ClickCallbackListener(2, callBack))
    }

    fun setTwitterButtonClicked(callBack: (() -> Unit)?) {
        binding.twitterButton.setOnClickListener(ClickCallbackListener(4, callBack))
    }

    fun setBlogButtonClicked(callBack: (() -> Unit)?) {
        binding.blogButton.setOnClickListener(ClickCallbackListener(5, callBack))
    }
}
