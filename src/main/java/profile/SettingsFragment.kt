/*
 * Runs the settings screen. onCreateView checks five required views and wraps them in a
 * ViewHolderBinding. onViewCreated then sets the title, the asset-update flag, the current push
 * permission and the PointShopViewModel, observes two view model streams, attaches click listeners
 * and registers one DialogResultHandler per dialog request key. The cache-confirm key uses kind 3,
 * which DialogResultHandler handles in its else branch. onResume compares the system push
 * permission with the stored value and, on a change, saves it to the server and logs an analytics
 * event. observeAssetUpdate is called from a dialog handler and relies on the flag and view model
 * set in onViewCreated.
 */
package profile

import com.calvotor.mage2.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEvent
import app.ads2.ViewHolderBinding
import app.core.MapUtils
import app.db.persistent.getNotificationEnabled
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.deeplink.FunctionAdapter
import app.network.NetworkManager
import app.repository.PushNotificationSaveCall
import app.ui.support.observeLiveData
import app.viewmodel.AccountEditViewModelFactory
import app.viewmodel.PointShopViewModel
import app.viewmodel.SettingsResultHandler
import app.webview.BaseToolbarFragment
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue

/**
 * 設定画面
 */
class SettingsFragment
    : BaseToolbarFragment() {

    /** 画面ID */
    private val screenId = 3

    // This property has no backing field; it returns screenId on each call.
    override val displayMode: Int
        get() {
            return screenId
        }

    /** 設定画面用ViewModel */
    internal lateinit var viewModel: PointShopViewModel

    /** Viewバインディング */
    internal var binding: ViewHolderBinding? = null

    /** アセット更新必要かどうかのフラグ */
    internal lateinit var needValuableAssetUpdate: BooleanValue

    /** プッシュ通知許可ステータス */
    private var pushEnabled: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        //レイアウトをバインディング
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Each lookup may be null when the ID is absent from the layout.
        val versionView: TextView? = ViewBindings.findChildViewById(view, R.id.version)
        val pointValue: TextView? = ViewBindings.findChildViewById(view, R.id.point_value)
        val pointTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.point_title)
        val profileEdit: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.profile_edit)
        val pointPurchased: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.point_purchased)

        if (versionView == null || pointValue == null || pointTitle == null || profileEdit == null
            || pointPurchased == null
        ) {
            // Names the first missing view in check order. For example, with version present and
            // point_value missing, the message names point_value.
            val missingId = view.resources.getResourceName(
                when {
                    versionView == null -> R.id.version
                    pointValue == null -> R.id.point_value
                    pointTitle == null -> R.id.point_title
                    profileEdit == null -> R.id.profile_edit
                    else -> R.id.point_purchased
                }
            )
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Throws ClassCastException if the layout root is not a NestedScrollView.
        val scrollView = view as NestedScrollView
        // onViewCreated reads binding!! fields, so the binding must be set here before that
        // callback runs.
        binding = ViewHolderBinding(
            scrollView,
            versionView,
            pointValue,
            pointTitle,
            profileEdit,
            pointPurchased,
            4
        )

        return scrollView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; any binding!! use after this throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        //PUSH通知許可ステータス取得
        val pushEnabled = getNotificationEnabled(requireContext())
        // Only a change since the last check triggers work, so repeated resumes with the same
        // permission send nothing. The first resume compares against the value read in
        // onViewCreated.
        if (this.pushEnabled != pushEnabled) {
            this.pushEnabled = pushEnabled

            //許可ステータスの変更をサーバーに反映
            viewModel.apply {
                // A fresh LiveData per request receives the save call's states, and the purchase
                // repository observes a mediator built from it.
                val liveData = MutableLiveData<Any>()
                NetworkManager.request(
                    PushNotificationSaveCall(pushEnabled, null) as suspend () -> Any?,
                    app.repository.ResponseMapper.userPushNotificationSaveMapper as (Any?) -> Any?,
                    liveData as MutableLiveData<in app.network.LoadingInfo<Nothing>>
                )
                purchaseRepository.observe(liveData.toMediatorLiveData())
            }

            //イベント発行
            val eventEntry = AnalyticsEvent.CONFIG_TOP_TOGGLE_PUSH
            // For example, permission granted gives push=1 and permission denied gives push=2.
            val pushValue = if (this.pushEnabled) 1 else 2

            trackEvent(
                eventEntry,
                MapUtils.toLinkedMap(
                    Pair("push", pushValue)
                )
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        //タイトル設定
        interaction?.setTitle(getString(R.string.toolbar_title_settings))


        //更新削除フラグ初期設定
        needValuableAssetUpdate = BooleanValue(true)

        //PUSH通知許可ステータス取得
        pushEnabled = getNotificationEnabled(requireContext())

        //設定画面用ViewModel
        viewModel =
            ViewModelProvider(this, AccountEditViewModelFactory()).get(PointShopViewModel::class.java)

        //ViewModelのLiveData監視
        viewModel.pointSaleLiveData.observeLiveData(viewLifecycleOwner, CacheDeleteLambda(this, 1))

        // Both observers take viewLifecycleOwner rather than the fragment, tying them to the
        // view's lifecycle.
        viewModel.shopListLiveData.observeLiveData(viewLifecycleOwner, CacheDeleteLambda(this, 2))

        //クリックリスナー設定
        binding!!.layout.setOnClickListener(SettingsClickListener(this, 0))

        binding!!.actionView.setOnClickListener(SettingsClickListener(this, 1))

        binding!!.pendingRequestsView.setOnClickListener(SettingsClickListener(this, 2))

        binding!!.noticeView.setOnClickListener(SettingsClickListener(this, 3))


        //本当に退会するかダイアログ結果リスナー設定
        setFragmentResultListener(
            "confirmDelete",
            DialogResultHandler(this, 1)
        )

        //退会直前の確認ダイアログ
        setFragmentResultListener(
            "lastConfirmDelete",
            DialogResultHandler(this, 2)
        )

        //キャッシュ削除ダイアログ
        setFragmentResultListener(
            "request_key_delete_cache_confirm_dialog",
            DialogResultHandler(this, 3)
        )

        //キャッシュ削除ダイアログ
        setFragmentResultListener(
            "request_key_delete_cache_complete_dialog",
            DialogResultHandler(this, 0)
        )

    }

    /**
     * アセット更新が必要なら更新を要求し、
     * プロフィールの更新通知を監視してLambdaで指定された処理をする
     */
    internal fun observeAssetUpdate(
        owner: LifecycleOwner?,
        lambda: ((Any?) -> Unit)?
    ) {
        // When needValuableAssetUpdate is true, loadUnreadNotices is called with true and the
        // purchase repository observes the profile stream. In every case, the lambda, wrapped in
        // FunctionAdapter, is passed to a one-time observer of the profile LiveData. The owner
        // must be non-null, since it is asserted with !!.
        viewModel.apply {
            // This flag is set to true in onViewCreated; calling this method earlier throws
            // UninitializedPropertyAccessException.
            val needUpdate: Boolean = needValuableAssetUpdate.value
            val callback = FunctionAdapter(lambda, 2)
            if (needUpdate) {
                userRepository.loadUnreadNotices(true)
                val profileLiveData = userRepository.profileLiveData.toMediatorLiveData()
                purchaseRepository.observe(profileLiveData)
            }

            //プロファイル更新の通知を監視
            userRepository.profileLiveData.observeOnce(owner!!, SettingsResultHandler(1, this, callback))
        }
    }

}
