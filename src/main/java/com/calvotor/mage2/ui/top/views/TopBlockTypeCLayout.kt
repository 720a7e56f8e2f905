/*
 * Shows only the first grid entry of a block, as a single row in a vertical list, and hides the
 * list when the block has no entries. initRecyclerView hides the list at the start, and
 * updateContent, which does nothing until blockEntity is set, chooses between showing one item and
 * hiding it. getBlockInfo is overridden to return no TextView. A click reaches onItemClicked
 * together with the block.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import lists.singletonListOf
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import jp.co.jalvozo.android.magazinepocket.R
import databinding.HeaderBinding
import base.BlockLayoutBase
import adapters.BlockRowAdapter

@StabilityInferred(parameters = 0)
class TopBlockTypeCLayout constructor(
    context: Context,
    attrs: AttributeSet
) : BlockLayoutBase(context, attrs, 0) {

    var onItemClicked: ((Block, Grid) -> Unit)? = null

    override fun getHeaderBindingNullable() = DataBindingUtil.bind<HeaderBinding>(findViewById(R.id.header))

    override fun getBlockInfo(): TextView? = null

    override fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.visibility = View.GONE
    }

    override fun updateContent() {
        blockEntity?.let { entity ->
            if (entity.gridList.isNotEmpty()) {
                val adapter = BlockRowAdapter(
                    fragment.viewLifecycleOwner,
                    singletonListOf(entity.gridList[0])
                ).apply {
                    onItemClick = { grid ->
                        onItemClicked?.invoke(
                            entity,
                            grid
                        )
                    }
                }
                recyclerView.swapAdapter(adapter, false)
                recyclerView.visibility = View.VISIBLE
            } else {
                // This also hides a list that was shown for an earlier block that had entries.
                recyclerView.visibility = View.GONE
            }
        }
    }
}
