/*
 * Provides shared dialog plumbing: themed builder creation, results through the Fragment Result
 * API, dismissal callbacks and button layout tweaks. onAttach must run first, since it stores the
 * weak controller reference that onDismiss reads. The result key and userData come lazily from
 * arguments through ResultArgumentLoader; sendResult dismisses the dialog and then, if a key
 * exists, posts a Bundle with the code and any userData.
 */
package app.dialog

import analytics.AnalyticsEvent
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.deeplink.NoOpListener
import app.deeplink.ToolbarController
import app.tracking.EventDispatcher
import com.calvotor.mage2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

public open class BaseDialogFragment() : DialogFragment() {

    /**
     * Set in onAttach and read as a ToolbarController in onDismiss; a controller that has been
     * collected is simply not notified.
     */
    lateinit var activityInteractionRef: WeakReference<Any>
    @JvmField
    val userData: Lazy<Any?> = lazy(ResultArgumentLoader(this, 1))
    @JvmField
    val resultListenerKey: Lazy<Any?> = lazy(ResultArgumentLoader(this, 0))
    /**
     * Run on every dismissal in the order added; nothing here removes them.
     */
    val dismissListeners: ArrayList<() -> Unit> = ArrayList()
    @JvmField
    val clickListener: ButtonClickListener = ButtonClickListener(this, 5)

    /**
     * Overriding this to return true lets the fragment attach to any context, using a NoOpListener
     * instead of a ToolbarController.
     */
    public open val isStubActivity: Boolean get() = false

    fun createAlertDialogBuilder(@StyleRes overrideTheme: Int, themeWrapper: Context?): AlertDialog.Builder {
        return AlertDialog.Builder(themeWrapper ?: activity, overrideTheme)
    }

    /**
     * Any Throwable from dismiss is swallowed, so callers such as sendResult still go on to post
     * their result.
     */
    fun dismissQuietly(): Unit {
        try {
            dismiss()
        } catch (t: Throwable) {
        }
    }

    fun trackEvent(eventName: AnalyticsEvent, extras: Map<String, Any>?): Unit = EventDispatcher.dispatch(eventName, extras)

    fun requestKey(): String? = resultListenerKey.value as String?

    fun sendResult(resultCode: Int): Unit {
        dismissQuietly()
        // With no resultListenerKey argument the dialog is only dismissed. For example, key
        // "confirm" with RESULT_OK posts a Bundle with fragment_result_code -1 plus the userData
        // Bundle if one was supplied.
        requestKey()?.let { key ->
            val result = Bundle()
            result.putInt("fragment_result_code", resultCode)
            if (userData.value as Bundle? != null) result.putBundle("userData", userData.value as Bundle?)
            setFragmentResult(key, result)
        }
    }

    final override fun onAttach(context: Context): Unit {
        super.onAttach(context)
        // A host that is not a ToolbarController fails here with ClassCastException unless
        // isStubActivity is true.
        activityInteractionRef = if (isStubActivity) WeakReference<Any>(NoOpListener()) else if (context is ToolbarController) WeakReference<Any>(context) else throw ClassCastException("context is not ActivityInteraction!")
    }

    final override fun onDismiss(dialog: DialogInterface): Unit {
        super.onDismiss(dialog)
        // Listeners run in the order added, then the weakly held controller, if it still exists, is
        // told of the dismissal.
        for (dismissListener in dismissListeners) dismissListener.invoke()
        (activityInteractionRef.get() as ToolbarController?)?.onDialogDismissed()
    }

    /**
     * Gives both standard buttons half of their parent's measured width, so 600 px gives 300 each.
     * Before layout that width is 0, so call this only after the dialog has been measured. Errors
     * are recorded to Crashlytics and not rethrown.
     */
    fun equalizeButtonWidths(): Unit {
        try {
            val button1: AppCompatButton? = dialog?.findViewById<AppCompatButton>(android.R.id.button1)
            val button2: TextView? = dialog?.findViewById<AppCompatButton>(android.R.id.button2)
            val parent: ViewParent? = button1?.parent
            val container: ViewGroup? = if (parent is ViewGroup) parent else null
            if (container != null) {
                val width: Int = container.measuredWidth
                button1!!.setWidth(width / 2)
                button2?.setWidth(width / 2)
            }
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Removes the first Space in the button row and centres the row; nothing changes if button1's
     * parent is not a LinearLayout.
     */
    fun centerButtons(): Unit {
        try {
            val button1: AppCompatButton? = dialog?.findViewById<AppCompatButton>(android.R.id.button1)
            val parent: ViewParent? = button1?.parent
            val parentLayout: LinearLayout? = if (parent is LinearLayout) parent else null
            if (parentLayout != null) {
                var space: View? = null
                for (child: View in parentLayout.children) {
                    if (child is Space) {
                        space = child
                        break
                    }
                }
                if (space != null) parentLayout.removeView(space)
                parentLayout.setGravity(Gravity.CENTER)
                return
            }
        } catch (t: Throwable) {
            // The parent is looked up again for the crash report because the values from the try
            // block are out of scope here.
            val button1: AppCompatButton? = dialog?.findViewById<AppCompatButton>(android.R.id.button1)
            val parent: ViewParent? = button1?.parent
            FirebaseCrashlytics.getInstance().setCustomKey("parent", parent.toString())
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun trackScreen(screenName: Int): Unit {
        EventDispatcher.trackScreen(screenName)
    }

    fun instantiateDialogBuilder() = createBuilder()

    fun createBuilder(themeWrapper: Context? = null): AlertDialog.Builder {
        // Every builder uses Theme_Mage_AlertDialog; only the context can vary.
        return createAlertDialogBuilder(R.style.Theme_Mage_AlertDialog, themeWrapper)
    }
}
