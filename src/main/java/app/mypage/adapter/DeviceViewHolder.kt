/*
 * Holds the logout button and device-name views of one device row, cast to TextView at
 * construction.
 */
package app.mypage.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class DeviceViewHolder(root: ConstraintLayout, button: View, name: View) :
    RecyclerView.ViewHolder(root) {
    val logoutDeviceName: TextView = name as TextView
    val logoutButton: TextView = button as TextView
}
