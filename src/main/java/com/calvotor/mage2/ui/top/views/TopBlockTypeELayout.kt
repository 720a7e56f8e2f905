/*
 * Shows a block's grid entries as a horizontal row built with BlockRowAdapterE. initRecyclerView
 * prepares the list hidden, and updateContent attaches an adapter over the block's full grid list
 * and then reveals it; when blockEntity is null, nothing changes. A click on a cell goes to
 * onItemClicked, paired with the block.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import jp.co.jalvozo.android.magazinepocket.R
import databinding.HeaderBinding
import base.BlockLayoutBase
import adapters.BlockRowAdapterE

@StabilityInferred(parameters = 0)
class TopBlockTypeELayout constructor(
    context: Context,
    attrs: AttributeSet
) : BlockLayoutBase(context, attrs, 0) {

    var onItemClicked: ((Block, Grid) -> Unit)? = null

    override fun getHeaderBindingNullable() = DataBindingUtil.bind<HeaderBinding>(findViewById(R.id.header))

    override fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.visibility = View.GONE
    }

    override fun updateContent() {
        blockEntity?.let { entity ->
            val adapter = BlockRowAdapterE(
                fragment.viewLifecycleOwner,
                entity.gridList.toList()
            ).apply {
                onItemClick = { grid ->
                    onItemClicked?.invoke(
                        entity,
                        grid
                    )
                }
            }
            // Passing false to swapAdapter lets the new adapter reuse view holders from the
            // previous one instead of recycling them all first.
            recyclerView.swapAdapter(adapter, false)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
