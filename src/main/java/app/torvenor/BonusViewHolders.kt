package app.torvenor

import androidx.recyclerview.widget.RecyclerView
import databinding.LoginBonusBinding
import databinding.LoginBonusWideBinding

/** [TorveNorAdapter]'s rows: a point item with three or fewer items in the list. */
class WideBonusViewHolder(val binding: LoginBonusWideBinding) : RecyclerView.ViewHolder(binding.root)

/** A point item with four or more items in the list. */
class FrameBonusViewHolder(val binding: LoginBonusWideBinding) : RecyclerView.ViewHolder(binding.root)

/** A ticket item with three or fewer items in the list. */
class BonusViewHolder(val binding: LoginBonusBinding) : RecyclerView.ViewHolder(binding.root)

/** A ticket item with four or more items in the list. */
class CompactBonusViewHolder(val binding: LoginBonusBinding) : RecyclerView.ViewHolder(binding.root)
