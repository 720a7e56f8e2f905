/*
 * Lists devices in a RecyclerView, each row showing a device name and a logout button.
 * onCreateViewHolder inflates item_device and wraps its button and name views in a
 * DeviceViewHolder. onBindViewHolder fills these from dataSet and sends button taps to
 * onItemClick. The row whose userId equals currentUserId shows the device_this_device string
 * instead of its device name.
 */
package app.mypage.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.view.LayoutInflater
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Device

class DeviceAdapter(
    val dataSet: List<Device>,
    val currentUserId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, tapping logout does nothing. It is read at tap time, so it can be set
     * after rows are bound.
     */
    var onItemClick: ((Device) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a DeviceViewHolder.
        val viewHolder = holder as DeviceViewHolder
        val device = dataSet[position]

        if (device.userId == currentUserId) {
            viewHolder.logoutDeviceName.text =
                holder.itemView.resources.getString(R.string.device_this_device)
        } else {
            viewHolder.logoutDeviceName.text = device.deviceName
        }

        // A recycled row gets a fresh listener on each bind, so a tap always reports the Device at
        // the row's current position.
        viewHolder.logoutButton.setOnClickListener {
            onItemClick?.invoke(device)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        // Each required child view is checked in order; the first missing one is reported.
        var missingId = R.id.logout_button
        val logoutButton = ViewBindings.findChildViewById<View>(view, R.id.logout_button) as TextView?
        if (logoutButton != null) {
            missingId = R.id.logout_device_name
            val logoutDeviceName = ViewBindings.findChildViewById<View>(view, R.id.logout_device_name) as TextView?
            if (logoutDeviceName != null) {
                val layout = view as ConstraintLayout
                return DeviceViewHolder(layout, logoutButton, logoutDeviceName)
            }
        }
        // This is reached when either lookup returned null. missingId names the lookup that
        // failed, e.g. logout_device_name once the button was found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
