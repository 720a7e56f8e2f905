/*
 * Builds a dialog where the user picks a birth year and month from two tappable value areas.
 * onCreateDialog inflates the layout, checks that each expected child view exists, and wraps eight
 * of them in a ViewHolderBinding. It then wires the year and month areas to
 * BirthPickerClickListener with kinds 0 and 1 and shows any year or month passed in the arguments.
 * OK goes to DialogOkClickListener, Cancel calls onDismissCallback, and binding lives only until
 * the view is destroyed.
 */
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

class BirthDatePickerDialog : BaseDialogFragment() {
  var binding: ViewHolderBinding? = null
  /**
   * Month choices are 1 through 12; the year choices come from years in the companion.
   */
  val months = (1..12).toList()
  lateinit var birthYearValueView: TextView
  lateinit var birthMonthValueView: TextView

  /**
   * Takes a year and a month, either of which may be null.
   */
  var onDateSetListener: ((Int?, Int?) -> Unit)? = null
  var onDismissCallback: (() -> Unit)? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = layoutInflater.inflate(R.layout.dialog_birth_date_picker, null, false)

    // Finds a required child view and fails with its resource name when the layout lacks it
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    // Views that are only checked and not kept still make dialog creation fail if the layout lacks
    // them.
    requireView<TextView>(R.id.birth_month_label)
    val birthMonthDivider = requireView<View>(R.id.birth_month_divider)
    val birthMonthValueArea = requireView<ConstraintLayout>(R.id.birth_month_value_area)
    val birthMonthValue = requireView<TextView>(R.id.birth_month_value)
    requireView<TextView>(R.id.birth_year_label)
    val birthYearDivider = requireView<View>(R.id.birth_year_divider)
    val birthYearValueArea = requireView<ConstraintLayout>(R.id.birth_year_value_area)
    val birthYearValue = requireView<TextView>(R.id.birth_year_value)
    requireView<TextView>(R.id.input_caption)
    val separatorView = requireView<View>(R.id.separator_line)
    requireView<TextView>(R.id.notice_minor_text)
    requireView<ImageView>(R.id.notice_minor_image)
    requireView<ImageView>(R.id.table_row1_image)
    requireView<TextView>(R.id.table_row1_age)
    requireView<TextView>(R.id.table_row1_limit)
    requireView<ImageView>(R.id.table_row1_mark)
    requireView<ImageView>(R.id.table_row2_image)
    requireView<TextView>(R.id.table_row2_age)
    requireView<TextView>(R.id.table_row2_limit)
    requireView<ImageView>(R.id.table_row2_mark)
    requireView<ImageView>(R.id.table_row3_image)
    requireView<TextView>(R.id.table_row3_age)
    requireView<TextView>(R.id.table_row3_limit)
    requireView<TextView>(R.id.title_text)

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
    birthYearValueArea.setOnClickListener(BirthPickerClickListener(this, 0))
    birthMonthValueView = binding!!.birthMonthValue as TextView
    (binding!!.birthMonthValueArea as ConstraintLayout).setOnClickListener(BirthPickerClickListener(this, 1))

    // A key missing from the arguments leaves the layout's default text. A present key is shown as
    // its integer, so birthYear 1990 shows "1990".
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
      // Cancel only calls onDismissCallback; onDateSetListener is not called from this method.
      setNegativeButton(R.string.cancel) { _, _ -> onDismissCallback?.invoke() }
    }.create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the binding so the destroyed view tree is not held by the fragment.
    binding = null
  }

  companion object {
    /**
     * Recomputed on each read: 1900 through the current calendar year inclusive, so in year Y it
     * has Y - 1899 entries.
     */
    val years: List<Int> get() = (1900..Calendar.getInstance().get(Calendar.YEAR)).toList()
  }
}
