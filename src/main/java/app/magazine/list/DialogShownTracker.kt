package app.magazine.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MagazineItemBinding

/** The magazine carousel's row holder. */
class DialogShownTracker(val binding: MagazineItemBinding) : RecyclerView.ViewHolder(binding.root)
