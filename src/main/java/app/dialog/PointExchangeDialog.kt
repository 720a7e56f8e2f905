/*
 * Shows a point-exchange dialog for one magazine issue, with its category name, issue text, cover
 * image and a DialogPointView given the magazine point and current point values. The display
 * values come from fragment arguments through ArgumentGetter kinds wrapped by createUnsafeLazy.
 * onCreateDialog first looks the confirm id up in PopupManager and dismisses if nothing matches.
 * Otherwise it fills the views, hands PointConsumeAction to the point view and adds a Close
 * button. Close and cancel send result code 1 with the confirm id, while the consume action
 * dismisses and sends code 2.
 */
package app.dialog

import app.util5.ViewUtil
import com.calvotor.mage2.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ads2.createUnsafeLazy
import app.ads2.ViewHolderBinding as ObjectHolder
import app.viewer.PopupManager
import java.lang.ref.WeakReference
import com.calvotor.mage2.ui.common.views.DialogPointView

class PointExchangeDialog : ResultDialogFragment2() {
  /**
   * ArgumentGetter kinds: 0 category name, 4 issue text, 2 cover URL, 3 current point, 5 magazine
   * point, 1 confirm id.
   */
  private val categoryName = createUnsafeLazy(ArgumentGetter(this, 0))
  private val issueText = createUnsafeLazy(ArgumentGetter(this, 4))
  private val coverImageUrl = createUnsafeLazy(ArgumentGetter(this, 2))
  private val currentPoint = createUnsafeLazy(ArgumentGetter(this, 3))
  var binding: ObjectHolder? = null
  private val magazinePoint = createUnsafeLazy(ArgumentGetter(this, 5))
  private val confirmId = createUnsafeLazy(ArgumentGetter(this, 1))

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = layoutInflater.inflate(R.layout.dialog_comic_point_exchange, null, false)

    // Finds a required child view and fails with its resource name when the layout lacks it
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val pointArea = requireView<DialogPointView>(R.id.dialog_point_view)
    val categoryNameText = requireView<TextView>(R.id.magazine_category_name)
    val coverImage = requireView<ImageView>(R.id.magazine_cover_image)
    val issueTextView = requireView<TextView>(R.id.magazine_issue_text)
    // The casts below treat first through fifth as the root, point view, category text, cover
    // image and issue text, in the order passed here.
    binding = ObjectHolder(view as ConstraintLayout, pointArea, categoryNameText, coverImage, issueTextView, 4)

    // Read straight from the arguments with a default of 0 when there are none. It is the same key
    // as confirmId, so the close, cancel and consume paths all report the same id.
    val popupId = arguments?.getLong("confirm_id", 0L) ?: 0L
    val popup = PopupManager.findPopupById(popupId)
    // When no popup matches, the dialog dismisses and returns the superclass dialog, and none of
    // the views below are filled.
    if (popup == null) {
      dismissQuietly()
      return super.onCreateDialog(savedInstanceState)
    }
    val holder = binding
    checkNotNull(holder)
    (holder.third as TextView).text = categoryName.value as String
    (holder.fifth as TextView).text = issueText.value as String
    ViewUtil.loadImageWithLifecycle(this, (holder.fourth as ImageView), coverImageUrl.value as String)
    val magazinePointValue = (magazinePoint.value as Number).toInt()
    val currentPointValue = (currentPoint.value as Number).toInt()
    val consumeAction = PointConsumeAction(this, popupId)
    val pointView = holder.second as DialogPointView
    pointView.showPointState(magazinePointValue, currentPointValue, consumeAction)
    // The notice balloon is set up only when the point view reports a positive shortfall. It is
    // anchored on hostFragment, which may be null.
    if (pointView.shortfall > 0) {
      pointView.setUpNoticeBalloon(hostFragment)
    }
    (holder.first as ConstraintLayout)
      .viewTreeObserver
      .addOnGlobalLayoutListener(PointExchangeLayoutListener(this))
    return instantiateDialogBuilder()
      .apply {
        setView(holder.first as ConstraintLayout)
        // Close reports code 1 with popupId, the same result that cancelling sends.
        setNegativeButton(R.string.close, PointConfirmClickListener(this@PointExchangeDialog, popupId))
      }
      .create()
  }

  override fun onCancel(dialog: DialogInterface) {
    // A cancel dismisses the dialog and reports code 1 with the confirm id read from the
    // arguments.
    dismissQuietly()
    sendResult(1, (confirmId.value as Number).toLong())
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the holder together with the destroyed view.
    binding = null
  }

  companion object {
    /**
     * Shared by every instance and set from outside. It is held weakly and read only while the
     * host's view exists, so a destroyed host is neither kept alive nor anchored on.
     */
    private var hostReference = WeakReference<Fragment?>(null)
    var hostFragment: Fragment?
      get() = hostReference.get()?.takeIf { it.view != null }
      set(value) { hostReference = WeakReference(value) }
  }
}
