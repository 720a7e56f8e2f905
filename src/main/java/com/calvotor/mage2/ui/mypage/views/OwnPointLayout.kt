/*
 * Layout for the user's point balance that observes the ownPoint value of an OwnAssetViewModel
 * scoped to the fragment. The binding is created in setUp, not at inflate time, so bindingOf
 * throws until setUp has run. The two format strings are read once at construction, before
 * pointObserver is built with this layout.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.util.LiveDataUtil
import databinding.OwnPointBinding
import db.OwnAssetViewModel
import jp.co.jalvozo.android.magazinepocket.R
import mypage.OwnPointObserver

class OwnPointLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var bindingOrNull: OwnPointBinding? = null
    private val binding: OwnPointBinding
        get() = bindingOrNull!!

    val pointValueText: String = resources.getString(R.string.my_page_top_point_value)
    val commonPointValueText: String = resources.getString(R.string.common_point_value)

    /**
     * Built while the layout is being constructed, after the string fields above it have been set.
     */
    val pointObserver = OwnPointObserver(this)

    fun setUp(fragment: Fragment) {
        bindingOrNull = OwnPointBinding.bind(this)
        val viewModel: OwnAssetViewModel = ViewModelProvider(fragment, OwnAssetViewModel.Factory()).get(OwnAssetViewModel::class.java)
        LiveDataUtil.observe(viewModel.ownPoint, fragment.viewLifecycleOwner, pointObserver)
    }

    companion object {
        @JvmStatic
        fun bindingOf(view: OwnPointLayout): OwnPointBinding {
            return view.binding
        }
    }
}
