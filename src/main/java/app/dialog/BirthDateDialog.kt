/*
 * Builds a confirmation dialog showing a birth year and month, the age derived from them, and a
 * limit list, all read from the fragment arguments. onCreateDialog inflates the layout and checks,
 * one by one, that each required child view exists, throwing with the first missing id. Only when
 * all are present does it build the binding, fill it from the arguments and wrap it in an
 * AlertDialog with confirm and change buttons. The binding lives in a field from onCreateDialog
 * until onDestroyView clears it, so it must only be read while the dialog's views exist.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.session3.BirthDateBinding
import app.util5.calculateYearsSince
import com.calvotor.mage2.R

/**
 * If the arguments bundle itself is null, nothing is filled in. If it exists but lacks birthYear
 * or birthMonth, Bundle.getInt yields 0 for that value, so the date text is still set.
 */
class BirthDateDialog : BaseDialogFragment() {
    /**
     * Non-null only from the end of a successful onCreateDialog until onDestroyView; the !! reads
     * below rely on it having just been assigned.
     */
    var binding: BirthDateBinding? = null
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent and attachToRoot false, because the view is handed to the dialog
        // builder at the end rather than added to a container here.
        val view = layoutInflater.inflate(R.layout.dialog_age_birth_date, null, false)
        // id of the view being looked up, reported if it is missing
        var viewId = R.id.birth_date_text
        // Each lookup first stores its id in viewId. When a check fails and control falls out of
        // the nesting, viewId still names the view that was not found: a layout lacking
        // limit_list_title stops at that check, and the exception reports limit_list_title.
        val birthDateText: TextView? = ViewBindings.findChildViewById(view, viewId)
        if (birthDateText != null) {
            viewId = R.id.limit_list_text
            val limitListText: TextView? = ViewBindings.findChildViewById(view, viewId)
            if (limitListText != null) {
                viewId = R.id.limit_list_title
                // Views looked up only inside an if, such as this title, must exist but are not
                // kept; the binding below receives only the views stored in vals.
                if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                    viewId = R.id.confirm_adult_text
                    val adultText: TextView? = ViewBindings.findChildViewById(view, viewId)
                    if (adultText != null) {
                        viewId = R.id.confirm_barrier
                        if (ViewBindings.findChildViewById<Barrier>(view, viewId) != null) {
                            viewId = R.id.notice_text_1
                            if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                viewId = R.id.notice_divider_1
                                val divider1: View? = ViewBindings.findChildViewById(view, viewId)
                                if (divider1 != null) {
                                    viewId = R.id.notice_divider_2
                                    val divider2: View? = ViewBindings.findChildViewById(view, viewId)
                                    if (divider2 != null) {
                                        viewId = R.id.notice_minor_text
                                        if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                            viewId = R.id.notice_minor_image
                                            if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                viewId = R.id.notice_minor_group
                                                val minorGroup: Group? = ViewBindings.findChildViewById(view, viewId)
                                                if (minorGroup != null) {
                                                    viewId = R.id.table_row1_image
                                                    if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                        viewId = R.id.table_row1_age
                                                        if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                            viewId = R.id.table_row1_limit
                                                            if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                                viewId = R.id.table_row1_mark
                                                                if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                                    viewId = R.id.table_row2_image
                                                                    if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                                        viewId = R.id.table_row2_age
                                                                        if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                                            viewId = R.id.table_row2_limit
                                                                            if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                                                viewId = R.id.table_row2_mark
                                                                                if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                                                    viewId = R.id.table_row3_image
                                                                                    if (ViewBindings.findChildViewById<ImageView>(view, viewId) != null) {
                                                                                        viewId = R.id.table_row3_age
                                                                                        if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                                                            viewId = R.id.table_row3_limit
                                                                                            if (ViewBindings.findChildViewById<TextView>(view, viewId) != null) {
                                                                                                // Reached only when every check passed. The root is
                                                                                                // cast to ConstraintLayout, so the layout's root
                                                                                                // must be that type or the cast throws
                                                                                                // ClassCastException.
                                                                                                binding = BirthDateBinding(view as ConstraintLayout, birthDateText, limitListText, adultText, divider1, divider2, minorGroup, 1)
                                                                                                var year: Int? = null
                                                                                                val arguments = arguments
                                                                                                if (arguments != null) {
                                                                                                    // Bundle.getInt returns 0 for an absent key, so year
                                                                                                    // is null only when there are no arguments at all,
                                                                                                    // never when just the key is missing.
                                                                                                    year = arguments.getInt("birthYear")
                                                                                                } // if (arguments != null)
                                                                                                var month: Int? = null
                                                                                                val arguments1 = arguments
                                                                                                if (arguments1 != null) {
                                                                                                    month = arguments1.getInt("birthMonth")
                                                                                                } // if (arguments != null)
                                                                                                // Year and month are non-null together whenever
                                                                                                // arguments exist, so this branch is skipped only
                                                                                                // for a dialog created without arguments.
                                                                                                if ((year != null) && (month != null)) {
                                                                                                    // The age from calculateYearsSince is passed with
                                                                                                    // the year and month as the confirm format string's
                                                                                                    // arguments, in the order year, month, age.
                                                                                                    val age = calculateYearsSince(year, month)
                                                                                                    (binding!!.birthDateText as TextView).setText(getString(R.string.birth_date_confirm_format, year, month, age))
                                                                                                    // Exactly one of the minor notice group and the
                                                                                                    // adult confirmation text is shown. An age of 19
                                                                                                    // shows the group and hides the text, while 20 or
                                                                                                    // more does the reverse. GONE, unlike INVISIBLE,
                                                                                                    // also removes the hidden view from layout.
                                                                                                    if (age < 20) {
                                                                                                        (binding!!.minorGroup as Group).visibility = View.VISIBLE
                                                                                                        (binding!!.adultText as TextView).visibility = View.GONE
                                                                                                    } else {
                                                                                                        (binding!!.minorGroup as Group).visibility = View.GONE
                                                                                                        (binding!!.adultText as TextView).visibility = View.VISIBLE
                                                                                                    } // if (age < 20)
                                                                                                } // if ((year != null) && (month != null))

                                                                                                // Bundle.getString returns null for an absent key;
                                                                                                // in that case the limit list keeps the text it was
                                                                                                // inflated with.
                                                                                                var limitList: String? = null
                                                                                                val arguments4 = arguments
                                                                                                if (arguments4 != null) {
                                                                                                    limitList = arguments4.getString("limitListText")
                                                                                                } // if (arguments != null)
                                                                                                if (limitList != null) {
                                                                                                    (binding!!.limitList as TextView).setText(limitList)
                                                                                                } // if (limitList != null)

                                                                                                (binding!!.root as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(LimitDialogLayoutListener(this, 4))

                                                                                                // The global layout listener added just above on the
                                                                                                // root is registered before the dialog exists, so it
                                                                                                // is in place for the view's first layout pass. The
                                                                                                // builder comes from the base class helper with this
                                                                                                // fragment's context.
                                                                                                val builder = createBuilder(context)
                                                                                                builder.setView(binding!!.root as ConstraintLayout)
                                                                                                // Both buttons use ConfirmDialogClickListener on
                                                                                                // this fragment and differ only in the int passed
                                                                                                // with it.
                                                                                                builder.setPositiveButton(R.string.birth_date_button_confirm, ConfirmDialogClickListener(this, 0))
                                                                                                builder.setNegativeButton(R.string.birth_date_button_change, ConfirmDialogClickListener(this, 1))

                                                                                                // Only this path returns; every failed check falls
                                                                                                // through to the throw after the nesting.
                                                                                                return builder.create()
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id left in viewId into its full resource name, in package:type/entry form, so
        // the message says which required view the layout lacks.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    } // onCreateDialog

    /**
     * Clears the binding once the fragment's view is destroyed, so the fragment no longer holds
     * the old view hierarchy; any binding!! read after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
