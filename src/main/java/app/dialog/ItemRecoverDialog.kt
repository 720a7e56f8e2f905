/*
 * Shows how a title's recovery item works: recovery time, rental length, maximum owned count, an
 * optional campaign line and an HTML description. All of it is built from fragment arguments into
 * a manually bound layout. The dialog gets a TitleDetailViewModel for the title and shows its
 * window again once the view model's itemRecoverState first turns non-null. Views are bound in
 * onCreateDialog and released in onDestroyView.
 */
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
import com.calvotor.mage2.R
import ui.extensions.AppUtils

class ItemRecoverDialog : BaseDialogFragment() {

    /**
     * Holds the views from onCreateDialog. It is null before that and after onDestroyView, so the
     * binding!! uses are valid only in between.
     */
    private var binding: FragmentEpisodeListBinding? = null
    private lateinit var viewModel: TitleDetailViewModel

    /**
     * Each argument is read on first use and falls back to 0 or an empty string when the bundle is
     * missing.
     */
    private val titleId: Int by lazy { arguments?.getInt("titleId") ?: 0 }
    private val recoverSeconds: Int by lazy { arguments?.getInt("recoverSeconds") ?: 0 }
    private val rentalDuration: Int by lazy { arguments?.getInt("rentalDuration") ?: 0 }
    private val maxOwnNum: Int by lazy { arguments?.getInt("maxOwnNum") ?: 0 }
    private val campaign: String by lazy { arguments?.getString("campaign") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_recover_item, null, false)

        // Looks up a child of the inflated layout and fails the way a generated view binding does
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Lookups whose result is dropped still throw if the view is missing, so the layout must
        // contain every one of these ids.
        requireView<TextView>(R.id.ticket_recover_title)
        requireView<TextView>(R.id.ticket_recover_subtitle)
        val layout = view as ConstraintLayout
        val campaignView = requireView<View>(R.id.ticket_recover_campaign)
        requireView<ImageView>(R.id.ticket_recover_image1)
        requireView<ImageView>(R.id.ticket_recover_image2)
        requireView<ImageView>(R.id.ticket_recover_image3)
        requireView<ImageView>(R.id.ticket_recover_image4)
        requireView<ImageView>(R.id.ticket_recover_image5)
        requireView<ImageView>(R.id.ticket_recover_image6)
        requireView<ImageView>(R.id.ticket_recover_image7)
        val labelText = requireView<TextView>(R.id.ticket_recover_label)
        requireView<TextView>(R.id.ticket_recover_max_label)
        val maxOwnView = requireView<TextView>(R.id.ticket_recover_max_own)
        requireView<TextView>(R.id.ticket_recover_duration_label)
        val durationView = requireView<TextView>(R.id.ticket_recover_duration)
        requireView<TextView>(R.id.ticket_recover_rental_label)
        val rentalView = requireView<TextView>(R.id.ticket_recover_rental)
        requireView<TextView>(R.id.ticket_recover_switch_label)
        val descriptionSwitch = requireView<SwitchCompat>(R.id.ticket_recover_switch)
        requireView<TextView>(R.id.ticket_recover_note1)
        requireView<TextView>(R.id.ticket_recover_note2)
        requireView<TextView>(R.id.ticket_recover_note3)
        val noteText = requireView<TextView>(R.id.ticket_recover_description)
        requireView<ImageView>(R.id.ticket_recover_icon)
        // The constructor takes the root and then the campaign, label, max-own, duration, rental,
        // switch and description views in that order. Swapping two views of the same type would
        // put text in the wrong place.
        binding = FragmentEpisodeListBinding(layout, campaignView, labelText, maxOwnView,
            durationView, rentalView, descriptionSwitch, noteText)

        // The view model is kept in the store of the owner returned by getStoreOwner(titleId), not
        // in this dialog's store.
        viewModel = ViewModelProvider(TitleDetailViewModel.getStoreOwner(titleId),
            ComicIdViewModelFactory(titleId, AppUtils.getMageApplication()))
            .get(TitleDetailViewModel::class.java)

        // recoverSeconds is widened to Long, and the formatted duration is substituted into the
        // duration format string.
        binding!!.durationText.text =
            resources.getString(R.string.item_recover_duration_format)
                .format(AppUtil.formatDuration(recoverSeconds.toLong(), resources, false, false))

        binding!!.rentalText.text =
            if (rentalDuration > 0) {
                AppUtil.formatDuration(rentalDuration.toLong(), resources, true, true)
            } else {
                resources.getString(R.string.item_recover_no_campaign)
            }

        binding!!.maxOwnText.text = resources.getString(R.string.item_recover_max_own_format).format(maxOwnNum)

        // An empty campaign, such as when the argument is absent, hides the campaign line rather
        // than formatting an empty name into it.
        if (campaign.isNotEmpty()) {
            binding!!.campaignText.text = resources.getString(R.string.item_recover_campaign_format).format(campaign)
        } else {
            binding!!.campaignText.visibility = View.GONE
        }

        binding!!.descriptionText.text =
            HtmlCompat.fromHtml(getString(R.string.item_recover_description),
                HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Reacts only to the first non-null itemRecoverState. This fragment is already added, so
        // the state shows its dialog window instead of adding the fragment again.
        viewModel.itemRecoverState.observeOnceNotNull(this) { dialog?.show() }

        return createBuilder(requireContext()).apply {
            // The button has no listener of its own, so clicking it only closes the dialog.
            setNegativeButton(R.string.dialog_button_ok, null)
            setView(binding!!.root)
        }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
