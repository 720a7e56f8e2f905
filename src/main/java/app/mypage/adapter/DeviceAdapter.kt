package app.mypage.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.view.LayoutInflater
import com.calvotor.mage2.generated.model.Device

/**
 * Each row is one device. The row for the device whose userId equals currentUserId shows a fixed
 * string instead of its name.
 */
class DeviceAdapter(
    val dataSet: List<Device>,
    val currentUserId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, tapping logout does nothing.
     */
    var onItemClick: ((Device) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns DeviceViewHolder.
        val viewHolder = holder as DeviceViewHolder
        val device = dataSet[position]

        if (device.userId == currentUserId) {
            viewHolder.logoutDeviceName.text =
                holder.itemView.resources.getString(2131952318)
        } else {
            viewHolder.logoutDeviceName.text = device.deviceName
        }

        // Each bind replaces the listener, so a recycled holder reports the device at its current
        // position.
        viewHolder.logoutButton.setOnClickListener {
            onItemClick?.invoke(device)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558544, parent, false)
        // Each required child view is checked in order; the first missing one is reported.
        var missingId = 2131362469
        val logoutButton = ViewBindings.findChildViewById<View>(view, 2131362469) as TextView?
        if (logoutButton != null) {
            missingId = 2131362470
            val logoutDeviceName = ViewBindings.findChildViewById<View>(view, 2131362470) as TextView?
            if (logoutDeviceName != null) {
                val layout = view as ConstraintLayout
                return DeviceViewHolder(layout, logoutButton, logoutDeviceName)
            }
        }
        // missingId holds the id of the lookup that failed, because it is updated before each
        // check.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
