package app.deeplink

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import app.viewmodel.StateFlowViewModel as BookcaseViewModel
import app.bookcase.BookcaseFragment
import app.data.history.MainTab
import profile.MyPageFragment
import app.serial.top.SerialTopFragment

import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment

import kotlin.jvm.internal.FunctionReferenceImpl as n_2

import kotlinx.coroutines.launch


/**
 * Each kind selects one bound function, 0 to 2, and any other value runs the bottom tabs' view
 * model branch (kinds 3 to 15, the Moloco SDK's, are com.moloco.sdk.internal.publisher.AdActionDispatcher).
 * The receiver must have the type the chosen branch casts it to, or invoke throws
 * ClassCastException.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound function this instance stands for.
    val kind: Int
) : n_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        var isCurrentTab = false
        val unit = Unit
        // Every branch returns Unit.
        when (kind) {
            0 -> {
                val uri = value as Uri
                val receiver = this.receiver as DeepLinkRouter
                val queryParameter = uri.getQueryParameter("magazine_category_id")
                // A missing parameter, a non-integer value such as "abc", or an activity already
                // released from the weak reference makes this a silent no-op.
                if (queryParameter != null) {
                    val categoryId = queryParameter.toIntOrNull()
                    if (categoryId != null) {
                        val intValue = categoryId
                        val navigator = receiver.activityRef.get() as ToolbarController?
                        if (navigator != null) {
                            val bundle = Bundle()
                            bundle.putInt("magazine_category_id", intValue)
                            bundle.putBoolean("is_open_magazine_fragment", true)
                            val fragment = MagazineFragment()
                            fragment.arguments = bundle
                            navigator.showFragment(fragment)
                        }
                    }
                }
                return unit
            }
            1 -> {
                val tab = value as MainTab
                val receiver = this.receiver as MainActivity
                receiver.selectTab(tab)
                return unit
            }
            2 -> {
                val tab = value as MainTab
                val receiver = this.receiver as MainActivity
                val supportFragmentManager = receiver.supportFragmentManager
                // With an empty back stack, or a top entry without a name, isCurrentTab stays
                // false and the tab is simply selected.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    val name = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
                    if (name != null) {
                        val ordinal = tab.ordinal
                        val qualifiedName: String?
                        qualifiedName = when (ordinal) {
                            0 -> app.ui.toppage.TopMainFragment::class.qualifiedName
                            1 -> SerialTopFragment::class.qualifiedName
                            2 -> BookcaseFragment::class.qualifiedName
                            3 -> MyPageFragment::class.qualifiedName
                            4 -> MagazineFragment::class.qualifiedName
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Compares the top back-stack entry's name with the class name mapped to
                        // the tab. A match means this tab is already on top.
                        isCurrentTab = name == qualifiedName
                    }
                }
                // Tapping the tab that is already showing scrolls its screen back to the start
                // (the activity's reselect) instead of selecting it again.
                if (isCurrentTab) {
                    receiver.onTabClicked(tab)
                } else {
                    receiver.selectTab(tab)
                }
                return unit
            }
            else -> {
                val tab = value as MainTab
                val receiver = this.receiver as BookcaseViewModel
                val selectedTab = receiver.tabState
                // Selecting the tab that is already selected keeps the value and sends it as a
                // reselect (scrollEvents). A new tab is written to selectedTab before it is sent
                // to be opened (pageEvents).
                if (selectedTab.value == tab) {
                    receiver.viewModelScope.launch { receiver.scrollEvents.emit(tab) }
                } else {
                    selectedTab.value = tab
                    receiver.viewModelScope.launch { receiver.pageEvents.emit(tab) }
                }
                return unit
            }
        }
    }
}
