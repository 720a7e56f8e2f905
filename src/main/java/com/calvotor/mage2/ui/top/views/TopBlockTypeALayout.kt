/*
 * Shows a block's grid entries as one horizontal scrolling row. initRecyclerView sets the list up
 * hidden, and updateContent fills it from blockEntity and makes it visible; with no entity the
 * list is left as it was. A click on a cell is passed to onItemClicked together with the block it
 * belongs to.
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
import adapters.BlockGridAdapter

@StabilityInferred(parameters = 0)
class TopBlockTypeALayout constructor(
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
            val adapter = BlockGridAdapter(
                fragment.viewLifecycleOwner,
                entity.gridList.toList()
            ).apply {
                // The lambda reads onItemClicked when the click happens, so a listener assigned
                // after the adapter is built still receives clicks; if it is null, the click is
                // dropped.
                onItemClick = { grid ->
                    onItemClicked?.invoke(
                        entity,
                        grid
                    )
                }
            }
            recyclerView.swapAdapter(adapter, false)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
