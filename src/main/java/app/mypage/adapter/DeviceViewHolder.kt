package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.MediaExtractorHolder

class DeviceViewHolder(binding: MediaExtractorHolder) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    /**
     * Both fields are cast to TextView, so a binding holding another view type fails here with
     * ClassCastException.
     */
    val logoutDeviceName: TextView = binding.layoutSttlGmFlowRow as TextView
    val logoutButton: TextView = binding.layoutSttlGmIdrRow as TextView
}
