package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads2.ViewHolderBinding
import java.util.Calendar

/**
 * Shows the birth year and month passed in the arguments, and opens a picker when either value
 * area is tapped.
 */
class BirthDatePickerDialog : BaseDialogFragment() {
  var binding: ViewHolderBinding? = null
  val months = (1..12).toList()
  lateinit var birthYearValueView: TextView
  lateinit var birthMonthValueView: TextView

  var onDateSetListener: ((Int?, Int?) -> Unit)? = null
  var onDismissCallback: (() -> Unit)? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = layoutInflater.inflate(2131558474, null, false)

    // Finds a required child view and fails with its resource name when the layout lacks it
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    // These views are looked up only to check that they exist, so a layout missing any of them
    // fails here with its resource name.
    requireView<TextView>(2131361962)
    val birthMonthDivider = requireView<View>(2131361963)
    val birthMonthValueArea = requireView<ConstraintLayout>(2131361964)
    val birthMonthValue = requireView<TextView>(2131361965)
    requireView<TextView>(2131361966)
    val birthYearDivider = requireView<View>(2131361967)
    val birthYearValueArea = requireView<ConstraintLayout>(2131361968)
    val birthYearValue = requireView<TextView>(2131361969)
    requireView<TextView>(2131362409)
    val separatorView = requireView<View>(2131362444)
    requireView<TextView>(2131362650)
    requireView<ImageView>(2131362651)
    requireView<ImageView>(2131362903)
    requireView<TextView>(2131362904)
    requireView<TextView>(2131362905)
    requireView<ImageView>(2131362906)
    requireView<ImageView>(2131362907)
    requireView<TextView>(2131362908)
    requireView<TextView>(2131362909)
    requireView<ImageView>(2131362910)
    requireView<ImageView>(2131362911)
    requireView<TextView>(2131362912)
    requireView<TextView>(2131362913)
    requireView<TextView>(2131363012)

    // The binding is kept only while the view exists and is cleared in onDestroyView.
    binding = ViewHolderBinding(
      view as ConstraintLayout,
      birthMonthDivider,
      birthMonthValueArea,
      birthMonthValue,
      birthYearDivider,
      birthYearValueArea,
      birthYearValue,
      separatorView,
    )
    birthYearValueView = birthYearValue
    // Year and month share one listener class, told apart by kind 0 for year and 1 for month.
    birthYearValueArea.setOnClickListener(BirthPickerClickListener(this, 0))
    birthMonthValueView = binding!!.birthMonthValue as TextView
    (binding!!.birthMonthValueArea as ConstraintLayout).setOnClickListener(BirthPickerClickListener(this, 1))

    // Each key is applied only when present, so a missing year or month keeps the layout's own
    // text instead of showing the 0 that getInt would return.
    arguments?.let { bundle ->
      if (bundle.containsKey("birthYear")) {
        birthYearValueView.text = bundle.getInt("birthYear").toString()
      }
      if (bundle.containsKey("birthMonth")) {
        birthMonthValueView.text = bundle.getInt("birthMonth").toString()
      }
    }

    (binding!!.root as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 8))

    return createBuilder(context).apply {
      setView(binding!!.root as ConstraintLayout)
      setPositiveButton(R.string.ok, DialogOkClickListener(this@BirthDatePickerDialog, 6))
      setNegativeButton(R.string.cancel) { _, _ -> onDismissCallback?.invoke() }
    }.create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding stops the destroyed views from being held by the fragment.
    binding = null
  }

  companion object {
    /**
     * Rebuilt on every read, from 1900 through the current calendar year inclusive, so its size is
     * the current year minus 1899.
     */
    val years: List<Int> get() = (1900..Calendar.getInstance().get(Calendar.YEAR)).toList()
  }
}
