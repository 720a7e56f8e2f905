package com.calvotor.mage2.ui.search.fragments

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager constructor(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Always false, whatever orientation this manager was built with.
     */
    override fun f(): Boolean {
        return false
    }
}
