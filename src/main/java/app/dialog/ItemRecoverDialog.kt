package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentEpisodeListBinding
import app.ui.support.observeLiveDataOnce as observeOnceNotNull
import app.util5.AppUtil
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import ui.extensions.AppUtils

class ItemRecoverDialog : BaseDialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so the views are not held once the view
     * is gone.
     */
    private var binding: FragmentEpisodeListBinding? = null
    private lateinit var viewModel: TitleDetailViewModel

    private val titleId: Int by lazy { arguments?.getInt("titleId") ?: 0 }
    private val recoverSeconds: Int by lazy { arguments?.getInt("recoverSeconds") ?: 0 }
    private val rentalDuration: Int by lazy { arguments?.getInt("rentalDuration") ?: 0 }
    private val maxOwnNum: Int by lazy { arguments?.getInt("maxOwnNum") ?: 0 }
    private val campaign: String by lazy { arguments?.getString("campaign") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(2131558482, null, false)

        // Looks up a child of the inflated layout and fails the way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Lookups whose results are discarded still throw if the layout lacks that view, so a
        // mismatched layout fails here and not later.
        requireView<TextView>(2131362984)
        requireView<TextView>(2131362985)
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        val campaignView = requireView<View>(2131362987)
        requireView<ImageView>(2131362988)
        requireView<ImageView>(2131362989)
        requireView<ImageView>(2131362990)
        requireView<ImageView>(2131362991)
        requireView<ImageView>(2131362992)
        requireView<ImageView>(2131362993)
        requireView<ImageView>(2131362994)
        val labelText = requireView<TextView>(2131362995)
        requireView<TextView>(2131362996)
        val maxOwnView = requireView<TextView>(2131362997)
        requireView<TextView>(2131362998)
        val durationView = requireView<TextView>(2131362999)
        requireView<TextView>(2131363000)
        val rentalView = requireView<TextView>(2131363001)
        requireView<TextView>(2131363002)
        val descriptionSwitch = requireView<SwitchCompat>(2131363003)
        requireView<TextView>(2131363004)
        requireView<TextView>(2131363005)
        requireView<TextView>(2131363006)
        val noteText = requireView<TextView>(2131363007)
        requireView<ImageView>(2131363008)
        binding = FragmentEpisodeListBinding(layout, campaignView, labelText, maxOwnView,
            durationView, rentalView, descriptionSwitch, noteText)

        // The owner comes from titleId, not from this fragment, so the view model is not scoped to
        // this dialog.
        viewModel = ViewModelProvider(TitleDetailViewModel.getStoreOwner(titleId),
            ComicIdViewModelFactory(titleId, AppUtils.getMageApplication()))
            .get(TitleDetailViewModel::class.java)

        // recoverSeconds is 0 when absent, and it is formatted before being substituted into the
        // string.
        binding!!.durationText.text =
            resources.getString(2131951976)
                .format(AppUtil.formatDuration(recoverSeconds.toLong(), resources, false, false))

        binding!!.rentalText.text =
            if (rentalDuration > 0) {
                AppUtil.formatDuration(rentalDuration.toLong(), resources, true, true)
            } else {
                resources.getString(2131951973)
            }

        binding!!.maxOwnText.text = resources.getString(2131951972).format(maxOwnNum)

        // An empty or missing campaign hides its view instead of showing the format string with
        // nothing filled in.
        if (campaign.isNotEmpty()) {
            binding!!.campaignText.text = resources.getString(2131951982).format(campaign)
        } else {
            binding!!.campaignText.visibility = View.GONE
        }

        binding!!.descriptionText.text =
            HtmlCompat.fromHtml(getString(2131951978),
                HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Reacts only to the first non-null itemRecoverState.
        viewModel.itemRecoverState.observeOnceNotNull(this) { show(parentFragmentManager, "") }

        return createBuilder(requireContext()).apply {
            // A null listener means the button only dismisses the dialog.
            setNegativeButton(2131951872, null)
            setView(binding!!.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
