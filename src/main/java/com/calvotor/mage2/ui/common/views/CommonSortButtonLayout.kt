/*
 * Provides a sort button built from a ConstraintLayout with an icon and a label. Its binding is
 * built in onFinishInflate once the XML children exist. Assigning sortTypes pushes the first entry
 * into currentSortType. A tap on the whole view calls onSortTypeChanged with currentSortType when
 * it is non-null.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.CommonSortButtonBinding
import ui.recycler.SortType

class CommonSortButtonLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    private var _binding: CommonSortButtonBinding? = null

    /**
     * This throws NullPointerException if it is used before onFinishInflate has built the binding.
     */
    private val binding: CommonSortButtonBinding
        get() = _binding!!

    var sortTypes: List<SortType> = emptyList()
        set(value) {
            field = value
            // An empty list leaves currentSortType untouched.
            if (value.isNotEmpty()) {
                currentSortType = value[0]
            }
        }

    var onSortTypeChanged: ((SortType) -> Unit)? = null

    init {
        setOnClickListener {
            currentSortType?.let {
                onSortTypeChanged?.invoke(it)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // id records which lookup failed. It starts as sort_image and becomes sort_type_text once
        // the image is found, so the exception names the view that was missing.
        var id = R.id.sort_image
        val imageSort = ViewBindings.findChildViewById<ImageView>(this, R.id.sort_image)
        if (imageSort != null) {
            id = R.id.sort_type_text
            val textSortType = ViewBindings.findChildViewById<TextView>(this, R.id.sort_type_text)
            if (textSortType != null) {
                _binding = CommonSortButtonBinding(this, imageSort, textSortType)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var currentSortType: SortType?
        get() = null
        set(value) {
            // The setter goes through binding, so assigning sortTypes before inflation finishes
            // throws.
            binding.textSortType.text = null
            binding.imageSort.setImageResource(R.drawable.ic_sort_default)
        }
}
