/*
 * Shows a block's titles as a vertical list loaded from the title repository, not taken straight
 * from the grid entries. updateContent collects the target title ids from the block's grid and
 * feeds the repository's LiveData into a MediatorLiveData through TitleMerger. It rebuilds the
 * adapter each time merged TitleItems arrive. Clicks go through BlockListClickHandler, which is
 * given this layout and the block.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.generated.model.Block
import app.ui.support.observeLiveData
import observers.ObserverWrapper
import items.TitleItem
import jp.co.jalvozo.android.magazinepocket.R
import viewmodels.TitleMerger
import databinding.HeaderBinding
import base.BlockLayoutBase
import adapters.BlockListAdapter

@StabilityInferred(parameters = 0)
class TopBlockTypeDLayout constructor(
    context: Context,
    attrs: AttributeSet
) : BlockLayoutBase(context, attrs, 0) {

    var onItemClicked: ((Block, TitleItem) -> Unit)? = null

    override fun getHeaderBindingNullable() = DataBindingUtil.bind<HeaderBinding>(findViewById(R.id.header))

    override fun getBlockInfo(): TextView? = null

    override fun initRecyclerView() {
        recyclerView.visibility = View.GONE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun updateContent() {
        // The list is made visible before any data arrives, and even when blockEntity is null.
        recyclerView.visibility = View.VISIBLE

        blockEntity?.let { entity ->
            val viewModel = topViewModel
            val titlesData = MediatorLiveData<List<TitleItem>>()
            // The ids keep grid order and any duplicates, and a block with no grid entries gives
            // an empty id array.
            val titleIds = entity.gridList.map { it.targetTitleId }.toIntArray()
            val source = viewModel.titleRepository.loadTitles(titleIds, false)
            titlesData.addSource(source, ObserverWrapper(TitleMerger(entity, titlesData), 12))
            titlesData
                .observeLiveData(fragment) {
                val adapter = BlockListAdapter(
                    fragment.viewLifecycleOwner,
                    it
                ).apply l@{
                    this@l.onItemClick =
                        BlockListClickHandler(
                            this@TopBlockTypeDLayout,
                            entity
                        )
                }
                recyclerView.swapAdapter(adapter, false)
            }
        }
    }
}
