/*
 * Shows a vertical list of recommended titles that fills in from a view model. The binding is
 * created in onFinishInflate, and observeViewModel needs it already there. observeViewModel stores
 * the click callback, hides the list, and observes the titles. Each emission then builds a new
 * adapter, hands it the stored callback, and shows the list again.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView
import databinding.MyPageTopRecommendTitleListBinding
import db.RecommendTitleViewModel
import mypage.RecommendTitleAdapter

class MyPageTopRecommendTitleLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var bindingOrNull: MyPageTopRecommendTitleListBinding? = null
    private val binding: MyPageTopRecommendTitleListBinding
        get() = bindingOrNull!!
    /**
     * This callback is copied into each adapter when the adapter is created, so changing it later
     * does not reach an adapter already shown.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindingOrNull = MyPageTopRecommendTitleListBinding.bind(this)
    }

    companion object {

        fun setUpRecommendList(
            view: MyPageTopRecommendTitleLayout,
            recommendTitlePanelItems: List<*>,
            lifecycleOwner: LifecycleOwner
        ) {
            val adapter = RecommendTitleAdapter(lifecycleOwner, recommendTitlePanelItems)
            adapter.onItemClick = view.onItemClick
            val recyclerView: ContentFitRecyclerView = view.binding.recyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.isFocusable = false
            // The false argument keeps the views already laid out, so the recycler can reuse them
            // with the new adapter.
            recyclerView.swapAdapter(adapter, false)
            recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            recyclerView.visibility = View.VISIBLE
        }
    }

    fun observeViewModel(fragment: BaseFragment, onItemClick: ((Int) -> Unit)?) {
        val viewModel = ViewModelProvider(fragment, RecommendTitleViewModel.Factory())
            .get(RecommendTitleViewModel::class.java)
        // Set before observe, because LiveData may deliver a stored value at once and the new
        // adapter copies this field.
        this.onItemClick = onItemClick
        viewModel.recommendTitles.observe(fragment.viewLifecycleOwner) {
            setUpRecommendList(this, it, fragment)
        }
        binding.lifecycleOwner = fragment
        binding.setViewModel(viewModel)
        // The list stays hidden until the first titles arrive and setUpRecommendList makes it
        // visible.
        binding.recyclerView.visibility = View.GONE
    }
}
