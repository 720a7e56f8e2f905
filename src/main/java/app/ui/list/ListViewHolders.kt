package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.StringItemBinding

/** A row of [StringAdapter]: one label. */
class StringViewHolder(val binding: StringItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The views of one item_notice row, in the order NoticeAdapter hands them over. */
class NoticeItemBinding(val divider: View, val badgeText: TextView, val noticeText: TextView, val root: ConstraintLayout)

/** A row of [NoticeAdapter]: a notice's badge and text. */
class NoticeViewHolder(val binding: NoticeItemBinding) : RecyclerView.ViewHolder(binding.root)
