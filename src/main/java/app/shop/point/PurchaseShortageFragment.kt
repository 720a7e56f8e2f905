/*
 * Shows the screen for a user who lacks the points to buy an episode, taking episode, title and
 * point values from its arguments. onCreateView inflates the layout, checks every required child
 * view and builds the PickerDialogFragment holder that the rest of the class reads through binding
 * until onDestroyView. onViewCreated sets the toolbar title, creates the view model, requests the
 * shortage data unless the purchase is already marked completed, wires both transaction links,
 * listens for the completion dialog's result and logs that the screen was shown. The package's
 * action and coroutine classes read the argument values through getEpisodeId, getEpisodePoint and
 * the internal fields.
 */
package app.shop.point

import com.calvotor.mage2.R
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ads2.createUnsafeLazy
import app.integration.compat.PickerDialogFragment
import app.network.NetworkManager
import app.repository.GetShopPointShortageCall
import app.repository.ResponseMapper5
import app.repository.SwitchedLambda
import app.ui.support.observeLiveDataOnce
import app.viewer.EpisodeFilter
import app.viewmodel.PurchaseShortageViewModelFactory
import app.viewmodel.PurchaseShortageViewModel
import app.viewmodel.ToastViewModel
import app.webview.BaseToolbarFragment
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import androidx.lifecycle.map

class PurchaseShortageFragment : BaseToolbarFragment() {
  /**
   * Set in onCreateView and cleared in onDestroyView; the non-null assertions in onViewCreated
   * depend on that order.
   */
  internal var binding: PickerDialogFragment? = null
  override val toolbarType: Int = 2
  override val menuLayout: Int = 3
  /**
   * Each value comes from the arguments bundle; with no bundle at all it defaults to 0, an empty
   * string or false.
   */
  internal val episodePoint = createUnsafeLazy { arguments?.getInt("key_episode_point") ?: 0 }
  internal val ownPoint = createUnsafeLazy { arguments?.getInt("key_own_point") ?: 0 }
  internal val episodeId = createUnsafeLazy { arguments?.getInt("key_episode_id") ?: 0 }
  internal val episodeTitle = createUnsafeLazy { arguments?.getString("key_episode_title") ?: "" }
  internal val titleId = createUnsafeLazy { arguments?.getInt("key_title_id") ?: 0 }
  internal val showEpisodeComment = createUnsafeLazy { arguments?.getBoolean("key_show_episode_comment") ?: false }
  /**
   * Bundle.getInt gives 0 for a missing key, so null (read as ANY) comes only when the fragment has no
   * arguments at all.
   */
  internal val transitionSource = createUnsafeLazy { arguments?.getInt("key_transition_source").let { id -> EpisodeFilter.values().find { it.code == id } ?: EpisodeFilter.ANY } }
  lateinit var viewModel: PurchaseShortageViewModel
  /**
   * BuyEpisodeCompletedCoroutine sets this key to true before posting its dialog.
   */
  internal val episodePurchaseCompleted = createUnsafeLazy { arguments?.getBoolean("key_episode_purchase_completed") ?: false }
  /**
   * Scoped to the host activity, so the same ToastViewModel instance is shared with other
   * fragments of that activity.
   */
  private val viewModelLazy = activityViewModels<ToastViewModel>()
  val toastViewModel: ToastViewModel
    get() = viewModelLazy.value

  /**
   * Follows toolbarType, so it reports 2.
   */
  override val displayMode: Int get() = toolbarType

  override val isBottomNavigationVisible: Boolean get() = false

  /**
   * Throws instead of returning a view when any required child view is missing from the layout.
   */
  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_purchase_shortage, group, false)
    // Id of the view being looked up, reported when it is missing.
    var id = R.id.shortage_title
    run {
      // Each lookup that finds nothing leaves the run block early, skipping the return and
      // reaching the throw below.
      val titleText = ViewBindings.findChildViewById<View>(view, R.id.shortage_title) as TextView? ?: return@run
      id = R.id.shortage_image
      val image = ViewBindings.findChildViewById<View>(view, R.id.shortage_image) as ImageView? ?: return@run
      id = R.id.shortage_image_sub
      // Some views are only checked for presence and are not kept in the binding.
      ViewBindings.findChildViewById<View>(view, R.id.shortage_image_sub) as ImageView? ?: return@run
      id = R.id.shortage_point_button
      val pointButton = ViewBindings.findChildViewById<View>(view, R.id.shortage_point_button) as ImageCenteredTextView? ?: return@run
      id = R.id.shortage_own_point
      val ownPoint = ViewBindings.findChildViewById<View>(view, R.id.shortage_own_point) as TextView? ?: return@run
      id = R.id.shortage_own_point_label
      ViewBindings.findChildViewById<View>(view, R.id.shortage_own_point_label) as TextView? ?: return@run
      id = R.id.shortage_content
      ViewBindings.findChildViewById<View>(view, R.id.shortage_content) as ConstraintLayout? ?: return@run
      id = R.id.shortage_divider_top
      val topDivider: View = ViewBindings.findChildViewById(view, R.id.shortage_divider_top) ?: return@run
      id = R.id.shortage_divider_bottom
      val bottomDivider: View = ViewBindings.findChildViewById(view, R.id.shortage_divider_bottom) ?: return@run
      id = R.id.shortage_icon
      ViewBindings.findChildViewById<View>(view, R.id.shortage_icon) as ImageView? ?: return@run
      id = R.id.shortage_need_point
      val needPoint = ViewBindings.findChildViewById<View>(view, R.id.shortage_need_point) as TextView? ?: return@run
      id = R.id.shortage_need_point_label
      ViewBindings.findChildViewById<View>(view, R.id.shortage_need_point_label) as TextView? ?: return@run
      id = R.id.shortage_lack_point
      val lackPoint = ViewBindings.findChildViewById<View>(view, R.id.shortage_lack_point) as TextView? ?: return@run
      id = R.id.shortage_lack_point_label
      ViewBindings.findChildViewById<View>(view, R.id.shortage_lack_point_label) as TextView? ?: return@run
      id = R.id.shortage_shop_button
      val shopButton: View = ViewBindings.findChildViewById(view, R.id.shortage_shop_button) ?: return@run
      id = R.id.shortage_message
      val message = ViewBindings.findChildViewById<View>(view, R.id.shortage_message) as TextView? ?: return@run
      id = R.id.shortage_note
      val note = ViewBindings.findChildViewById<View>(view, R.id.shortage_note) as TextView? ?: return@run
      // The layout's root must be a NestedScrollView, or this cast throws.
      val root = view as NestedScrollView
      // Views are passed by position; onViewCreated later reads rightArrow back as a TextView and
      // leftArrow as an ImageView.
      binding = PickerDialogFragment(
        root,
        titleText,
        image,
        pointButton,
        ownPoint,
        topDivider,
        bottomDivider,
        needPoint,
        lackPoint,
        shopButton,
        message,
        note,
        2
      )
      // Returning here is the only way to leave without throwing.
      return root
    }
    // For example, if shortage_icon is missing, id still holds R.id.shortage_icon and its resource
    // name goes into the message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the holder keeps the fragment from holding on to views after its view is destroyed.
    binding = null
  }

  /**
   * Every toolbar button press is logged as a cancel with the title and episode ids, and returning
   * true reports it as handled.
   */
  override fun handleToolbarButton(toolBarButtonType: Int): Boolean {
    trackEvent(AnalyticsEvent.PURCHASE_DIALOG_SHORTAGE_CANCEL, mapOf(Pair("title", titleId.value), Pair("episode", getEpisodeId())))
    return true
  }

  override fun onViewCreated(
    view: View,
    bundle: Bundle?,
  ) {
    super.onViewCreated(view, bundle)
    val interaction = interaction
    if (interaction != null) {
      val string = getString(R.string.toolbar_title_charge_and_buy)
      interaction.setToolbarTitle(string)
    }
    // This model is scoped to the fragment through its factory, unlike the activity-scoped toast
    // model.
    viewModel = ViewModelProvider(this, PurchaseShortageViewModelFactory()).get(PurchaseShortageViewModel::class.java)
    // Once a purchase is marked completed, the shortage data is not fetched again for this
    // fragment.
    if (!episodePurchaseCompleted.value) {
      // The mapped LiveData carries only the response's data, and SwitchedLambda with code 19
      // receives it once for the view lifecycle.
      val mediatorLiveData =
        NetworkManager.request(GetShopPointShortageCall(getEpisodePoint(), null) as suspend () -> Any?, ResponseMapper5.shopPointShortage)
          .map { it.data }
      mediatorLiveData.observeLiveDataOnce(
        viewLifecycleOwner,
        SwitchedLambda(
          this,
          19
        )
      )
    }
    // Non-null here because onCreateView returns only after building the binding.
    val l = binding!!
    (l.rightArrow as TextView).setOnClickListener { openTransactionPage() }
    val l1 = binding!!
    (l1.leftArrow as ImageView).setOnClickListener { openTransactionPage() }
    // The key matches the mode name BuyEpisodeCompletedCoroutine gives its dialog, and
    // ShortagePurchaseCompleted receives that result.
    setFragmentResultListener("BuyEpisodeCompletedDialog", ShortagePurchaseCompleted(this))
    // Logged on every view creation, including after a completed purchase.
    trackEvent(AnalyticsEvent.PURCHASE_DIALOG_SHORTAGE, mapOf(Pair("title", titleId.value), Pair("episode", getEpisodeId())))
  }

  fun getEpisodeId(): Int {
    return episodeId.value
  }

  fun getEpisodePoint(): Int {
    return episodePoint.value
  }

  /**
   * Shows the transaction page in a WebImageFragment with header and footer visible; without an
   * interaction it does nothing.
   */
  fun openTransactionPage() {
    val context = interaction ?: return
    val bundle = Bundle().apply {
      putString("url", "https://cdn.example/static/etc/transaction.html")
      putBoolean("footerInvisible", false)
      putBoolean("headerInvisible", false)
    }
    Navigation.showFragment(context, WebImageFragment().also { it.arguments = bundle }, false, 6)
  }
}
