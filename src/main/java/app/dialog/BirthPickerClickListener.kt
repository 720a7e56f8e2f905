/*
 * Opens a picker dialog for either the birth year or the birth month, depending on the type this
 * listener was built with, and writes the chosen value back into the owning picker dialog's text
 * views. The current text is parsed to preselect an entry, then a picker is built by
 * DialogFactory. Result listeners are registered on the owning fragment before the picker is
 * shown, so a pick made in the picker reaches them. Each listener checks the returned index
 * against the same list that built the picker before it touches the views.
 */
package app.dialog

import com.calvotor.mage2.R
import android.view.View
import androidx.fragment.app.setFragmentResultListener

/**
 * A type of 0 selects the year picker; any other value selects the month picker.
 */
class BirthPickerClickListener(
    private val fragment: BirthDatePickerDialog,
    private val pickerType: Int
) : View.OnClickListener {

    @Suppress("NestedBlockDepth")
    override fun onClick(v: View?) {
        // Both branches follow the same steps and differ only in result key, source list, format
        // string and fallback value.
        when (pickerType) {
            0 -> {
                // Reading resources and parentFragmentManager needs an attached fragment, so a
                // click after detach does nothing.
                if (fragment.isAdded) {
                    // An empty or non-numeric year text, such as "", falls back to 2000 as the
                    // preselected year.
                    val currentYear = try {
                        fragment.birthYearValueView.text.toString().toInt()
                    } catch (e: NumberFormatException) {
                        2000
                    }
                    DialogFactory.createPickerDialog(
                        resultKey = "birth_year",
                        firstSelectedValue = String.format(
                            fragment.resources.getString(R.string.profile_year_format),
                            currentYear
                        ),
                        values = BirthDatePickerDialog.years.map {
                            // Every year gets the same format as the preselected value, so the
                            // picker can match the two strings.
                            String.format(
                                fragment.resources.getString(R.string.profile_year_format),
                                it
                            )
                        }.toTypedArray()
                    ).apply {
                        // The listener is registered through the fragment's parentFragmentManager,
                        // the same manager the picker is shown in; registering again for a key
                        // replaces the earlier listener.
                        fragment.setFragmentResultListener("birth_year") { _, bundle ->
                            val selectedIndex = bundle.getInt("selectedIndex", -1)
                            // A bundle without "selectedIndex" yields -1 and is ignored, as is any
                            // index past the end of years.
                            if (selectedIndex >= 0 && selectedIndex < BirthDatePickerDialog.years.size) {
                                // The plain year is written, not the formatted label, so the next
                                // click can parse it again with toInt.
                                fragment.birthYearValueView.text =
                                    BirthDatePickerDialog.years[selectedIndex].toString()
                            }
                        }
                        // The year branch also registers the month listener, so a month result is
                        // still applied after this click.
                        fragment.setFragmentResultListener("birth_month") { _, bundle ->
                            val selectedIndex = bundle.getInt("selectedIndex", -1)
                            if (selectedIndex >= 0 && selectedIndex < fragment.months.size) {
                                fragment.birthMonthValueView.text = fragment.months[selectedIndex].toString()
                            }
                        }
                    }.show(fragment.parentFragmentManager, "BirthYearAndMonthSelectorDialog")
                }
            }
            else -> {
                if (fragment.isAdded) {
                    // An unparsable month text falls back to 1.
                    val currentMonth = try {
                        fragment.birthMonthValueView.text.toString().toInt()
                    } catch (e: NumberFormatException) {
                        1
                    }
                    DialogFactory.createPickerDialog(
                        resultKey = "birth_month",
                        firstSelectedValue = String.format(
                            fragment.resources.getString(R.string.profile_month_format),
                            currentMonth
                        ),
                        values = fragment.months.map {
                            String.format(
                                fragment.resources.getString(R.string.profile_month_format),
                                it
                            )
                        }.toTypedArray()
                    ).apply {
                        // The listener gets the index of the picked entry in months, so the same
                        // list is used to map it back to a value.
                        fragment.setFragmentResultListener("birth_month") { _, bundle ->
                            val selectedIndex = bundle.getInt("selectedIndex", -1)
                            if (selectedIndex >= 0 && selectedIndex < fragment.months.size) {
                                fragment.birthMonthValueView.text = fragment.months[selectedIndex].toString()
                            }
                        }
                    }.show(fragment.parentFragmentManager, "BirthYearAndMonthSelectorDialog")
                }
            }
        }
    }
}
