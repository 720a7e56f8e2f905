/*
 * Shows the notices of one title in a RecyclerView under its own toolbar title. It requests the
 * TitleDetailViewModel from the store owner returned for the title id, the same lookup
 * TitleDetailInfoFragment uses, and lists the ViewModel's noticeItems through a NoticeAdapter. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.titledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ads2.createUnsafeLazy as unsafeLazy
import app.ui.list.NoticeAdapter
import app.viewmodel.ComicIdViewModelFactory
import app.viewmodel.TitleDetailViewModel
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentTitleDetailListBinding
import ui.extensions.AppUtils

class TitleDetailListFragment : BaseToolbarFragment() {

    override val displayMode = 3
    /**
     * requireArguments throws when the fragment is created without arguments.
     */
    private val titleId by unsafeLazy { requireArguments().getInt("titleId") }
    private var binding: FragmentTitleDetailListBinding? = null
    /**
     * Assigned only in onViewCreated, so reading it earlier throws.
     */
    private lateinit var viewModel: TitleDetailViewModel

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentTitleDetailListBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitle(getString(R.string.toolbar_title_notice_list_for_title_detail))
        viewModel = ViewModelProvider(
            TitleDetailViewModel.getStoreOwner(titleId),
            ComicIdViewModelFactory(titleId, AppUtils.getMageApplication())
        ).get(TitleDetailViewModel::class.java)
        // The adapter receives noticeItems once, when the view is created.
        binding!!.recyclerView.adapter = NoticeAdapter(viewModel.noticeItems)
    }

}
