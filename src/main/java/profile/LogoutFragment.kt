/*
 * Shows a device list from the view model's titleList and lets the user log one out through two
 * dialogs. Tapping a row opens a yes/no dialog that carries the row's user id; a confirmed result
 * starts a UserLogoutCall through NetworkManager and watches its status. On success a second
 * dialog opens, and its result either restarts the app at SplashActivity or shows a new
 * LogoutFragment, depending on whether the id matched viewModel.maxCount. The binding exists only
 * between onCreateView and onDestroyView, and each observer is tied to viewLifecycleOwner so none
 * touches a cleared binding.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentLogoutBinding
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.mypage.adapter.DeviceAdapter
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ResponseMapper
import app.repository.UserLogoutCall
import app.ui.support.observeLiveData
import app.viewmodel.TitleListViewModel
import app.viewmodel.TitleListViewModelFactory
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.generated.model.Device
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.SplashActivity
import ui.extensions.AppUtils

class LogoutFragment : BaseToolbarFragment() {

    override val displayMode = 3

    /**
     * Nullable so onDestroyView can drop the view hierarchy; the binding!! calls below are only
     * reached while the view exists.
     */
    private var binding: FragmentLogoutBinding? = null

    private lateinit var viewModel: TitleListViewModel

    override val isBottomNavigationVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogoutBinding.inflate(inflater, container, false)
        with(binding!!) {
            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        interaction?.setToolbarTitle(resources.getString(R.string.toolbar_title_logout))

        // Scoped to this fragment, so it outlives view recreation but not the fragment.
        viewModel = ViewModelProvider(this, TitleListViewModelFactory()).get(TitleListViewModel::class.java)

        viewModel.titleList.observeLiveData(viewLifecycleOwner) { titles ->
            binding!!.loginDeviceRecyclerView.run {
                // A new adapter is built on every emission; a null array becomes an empty list,
                // and maxCount is passed along with it.
                adapter = DeviceAdapter((titles as Array<Device>?)?.toList().orEmpty(), viewModel.maxCount).apply {
                    // The "user_id" bundle goes into the dialog as its userData and comes back
                    // inside the dialog result under "userData", where the listener below reads
                    // it.
                    onItemClick = { device ->
                        val bundle = Bundle()
                        bundle.putInt("user_id", device.userId)
                        val dialog = DialogFactory.createDialogByResId(
                            R.string.dialog_title_notice,
                            R.string.logout_confirm_message,
                            true,
                            DialogType.DIALOG_YES_NO,
                            bundle,
                            resultListenerKey = "request_key_logout_confirm_dialog"
                        )
                        interaction?.showDialog(dialog)
                    }
                }
                layoutManager = LinearLayoutManager(this@LogoutFragment.context)
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }

        viewModel.sortedTitles.observeLiveData(viewLifecycleOwner) { sortedTitles ->
            binding!!.messageText.text = sortedTitles as String?
        }

        binding!!.messageText.setOnClickListener {
            interaction?.popBackStack()
        }

        binding!!.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Only a RESULT_OK result code acts; any other result, or a result with no "userData"
        // bundle, does nothing.
        setFragmentResultListener("request_key_logout_confirm_dialog") { _, bundle ->
            if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                bundle.getBundle("userData")?.let { userData ->
                    val currentUserId = userData.getInt("user_id")

                    /**
                     * 現在ログイン中のログアウトか判別用
                     */
                    val isCurrentUser = currentUserId == viewModel.maxCount

                    // The request fills this LiveData, which is then shared with sessionSource and
                    // with the status observer below.
                    val liveData = MutableLiveData<LoadingInfo<Unit>>()
                    NetworkManager.request(UserLogoutCall(currentUserId, null) as suspend () -> Any?, ResponseMapper.userLogoutMapper as (Any?) -> Any?, liveData as MutableLiveData<in LoadingInfo<Nothing>>)
                    viewModel.sessionSource.observe(liveData.toMediatorLiveData())

                    // 読み込み完了後に自身を解除する
                    val statusLiveData = liveData.toMediatorLiveData()
                    lateinit var observer: Observer<ResultStatus>
                    // Any status other than LOADING ends the observation, so a failure also
                    // detaches it; for example LOADING keeps it attached, then ERROR removes it
                    // with no dialog, and only SUCCESS opens the success dialog.
                    observer = Observer { status ->
                        if (status != ResultStatus.LOADING) {
                            statusLiveData.removeObserver(observer)
                        }
                        if (status == ResultStatus.SUCCESS) {
                            val successBundle = Bundle()
                            // Carries the current-user flag into the success dialog so that its
                            // result listener can choose between a restart and a new list.
                            successBundle.putBoolean("bundle_key_current_user", isCurrentUser)
                            val dialog = DialogFactory.createDialogByResId(
                                R.string.logout_success_title,
                                R.string.logout_success_message,
                                userData = successBundle,
                                resultListenerKey = "request_key_logout_success_dialog"
                            )
                            interaction?.showDialog(dialog)
                        }
                    }
                    statusLiveData.observe(viewLifecycleOwner, observer)
                }
            }
        }

        // There is no result-code check here; any result from the success dialog acts on the flag
        // alone.
        setFragmentResultListener("request_key_logout_success_dialog") { _, bundle ->
            if (bundle.getBundle("userData")?.getBoolean("bundle_key_current_user") == true) {
                // finish together with finishAffinity closes this activity and the activities
                // below it in its task that share its affinity, so the splash screen starts from a
                // cleared stack.
                startActivity(Intent(requireContext(), SplashActivity::class.java))
                activity?.finish()
                activity?.finishAffinity()
            } else {
                // A fresh instance gets its own fragment-scoped view model, rather than reusing
                // this one's list.
                interaction?.let { Navigation.showFragment(it, LogoutFragment(), false, 6) }
            }
        }
    }
}
