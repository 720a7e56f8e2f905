package app.ads2

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The view binding that several layouts share: a root and five views by position, and [kind],
 * the layout it was made for (3 the password form, 4 the settings list). Each screen names the
 * positions after its own views.
 */
class ViewHolderBinding(
    private val rootView: View,
    @JvmField val sizeText: View,
    @JvmField val noticeView: View,
    @JvmField val pendingRequestsView: View,
    @JvmField val layout: View,
    @JvmField val actionView: View,
    @JvmField val kind: Int,
) : ViewBinding {
    /** The birth-month picker's form (kind 8): the month's and year's dividers, areas and values, and the separator. */
    constructor(
        rootView: View,
        birthMonthDivider: View,
        birthMonthValueArea: View,
        birthMonthValue: View,
        birthYearDivider: View,
        birthYearValueArea: View,
        birthYearValue: View,
        separator: View,
    ) : this(rootView, birthMonthValueArea, birthMonthValue, birthYearValueArea, birthYearValue, separator, 8)

    /** The subscription plan's information page (kind 2): three dividers, then the title, description, rules and the previous and next links. */
    constructor(
        rootView: View,
        divider1: View,
        divider2: View,
        divider3: View,
        title: View,
        description: View,
        rules: View,
        previous: View,
        next: View,
        kind: Int,
    ) : this(rootView, title, description, rules, previous, next, kind)

    /** The magazine point exchange dialog (kind 4): the point area, category name, cover and issue text, read as second to fifth. */
    constructor(rootView: View, second: View, third: View, fourth: View, fifth: View, kind: Int) : this(rootView, second, third, fourth, fifth, rootView, kind)

    val first: View get() = rootView
    val second: View get() = sizeText
    val third: View get() = noticeView
    val fourth: View get() = pendingRequestsView
    val fifth: View get() = layout

    /** The information page's text that holds its FAQ link: the rules. */
    val body: View get() = pendingRequestsView
    val birthMonthValueArea: View get() = sizeText
    val birthMonthValue: View get() = noticeView
    /** The password form (kind 3): the current password, the new one and its confirmation. */
    val idInput: View get() = sizeText
    val passwordInput: View get() = noticeView
    val confirmInput: View get() = layout

    override fun getRoot(): View = rootView
}
