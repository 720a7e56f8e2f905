package com.calvotor.mage2.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.binding.IncludedViewBinding

/**
 * Profile edit's view binding (fragment_profile_edit): the icon area with the included icon, the
 * nickname, birth year and gender fields and the save button; kind tells which layout filled it
 * (the app's shared FragmentEpisodeCommentBinding shape, typed).
 */
class FragmentProfileEditBinding(
    private val rootView: NestedScrollView,
    @JvmField val profileIconArea: TextView,
    @JvmField val profileBirthYearValue: TextView,
    @JvmField val profileGenderFemale: Button,
    @JvmField val profileGenderMale: Button,
    @JvmField val profileGenderOther: Button,
    @JvmField val profileNickNameValue: EditText,
    @JvmField val profileSaveButton: TextView,
    @JvmField val profileIcon: IncludedViewBinding,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
