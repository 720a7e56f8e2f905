/*
 * Shows a block's grid entries in a vertical grid whose column count follows the screen width,
 * with spacing added by SpaceItemDecoration. initRecyclerView sets the list up hidden, and
 * updateContent fills it and shows it once blockEntity is set. A click on a cell is passed to
 * onItemClicked along with the owning block.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import db.SpaceItemDecoration
import jp.co.jalvozo.android.magazinepocket.R
import databinding.HeaderBinding
import base.BlockLayoutBase
import adapters.BlockGridAdapterB

@StabilityInferred(parameters = 0)
class TopBlockTypeBLayout constructor(
    context: Context,
    attrs: AttributeSet
) : BlockLayoutBase(context, attrs, 0) {

    var onItemClicked: ((Block, Grid) -> Unit)? = null

    override fun getHeaderBindingNullable() = DataBindingUtil.bind<HeaderBinding>(findViewById(R.id.header))

    private fun getGridLayoutColumnCount(): Int {
        // The width is read when initRecyclerView runs, not on each update. For example, 720dp
        // falls in the 600 band and gives 3 columns, 360dp gives 2 and 900dp gives 4.
        val screenWidthDp = context.resources.configuration.screenWidthDp
        return when {
            screenWidthDp >= 840 -> 4
            screenWidthDp >= 600 -> 3
            else -> 2
        }
    }

    override fun initRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(context, getGridLayoutColumnCount())
        // getDimension converts the margin resource to pixels, and toInt truncates the result to a
        // whole number.
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(R.dimen.top_block_b_item_horizontal_margin).toInt()
            )
        )
        recyclerView.visibility = View.GONE
    }

    override fun updateContent() {
        blockEntity?.let { entity ->
            val adapter = BlockGridAdapterB(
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
            recyclerView.swapAdapter(adapter, false)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
