/*
 * Implements ToolbarController with bodies that do nothing, so code that needs a controller can
 * run without any toolbar. Methods without override are extra members of this class only,
 * reachable just through a NoOpListener reference.
 */
package app.deeplink

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.core.view.ScrollingView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dialog.AlertDialogFragment
import app.util5.DeferredMessageHandler
import app.webview.BaseToolbarFragment

/** A no-op implementation of [ToolbarController]. */
class NoOpListener : ToolbarController {
  fun onStart() {}

  override fun onDialogDismissed() {}

  /**
   * Neither show nor addToBackStack has any effect, and the fragment is not attached.
   */
  override fun showFragment(fragment: Fragment, show: Boolean, addToBackStack: Boolean) {}

  /**
   * A custom getter, so each read builds a new DeferredMessageHandler instead of sharing one.
   */
  override val handler get() = DeferredMessageHandler(false)

  fun onResult(requestCode: String) {}

  override fun init() {}

  fun onDestroy() {}

  fun onResume() {}

  override fun updateConfiguration(newConfig: Configuration) {}

  override fun release() {}

  override fun setup() {}

  fun onDetach() {}

  fun onScrollChanged(view: ScrollingView?, isScrolling: Boolean, scrollPosition: Int) {}

  override fun trackRecyclerView(view: View?) {}

  fun onShow() {}

  override fun onHide() {}

  fun setLabel(label: String?, showCount: Boolean, nameEqCount: Boolean) {}

  override fun setDisplayMode(maxLines: Int) {}

  override fun setEllipsizeMode(ellipsize: TextUtils.TruncateAt) {}

  /**
   * onClick is dropped and never invoked.
   */
  override fun setMenuLayout(
    label: String?,
    onClick: () -> Unit,
  ) {
  }

  /**
   * The block is ignored even when it is non-null.
   */
  override fun addActionButton(
    label: String?,
    block: (() -> Unit)?,
  ) {}

  override fun clearToolbar() {}

  override fun setToolbarVisible(selected: Boolean) {}

  override fun resetToolbar() {}

  override fun setToolbarType(gravity: Int) {}

  fun setData(dialog: AlertDialogFragment?) {}

  override fun setEnabled(enabled: Boolean) {}

  override fun setSearchBarVisible(value: Boolean) {}

  override fun setTitle(title: String?) {}

  override fun setBottomNavigationVisible(fetch: Boolean) {}

  override fun requestFullScreenUpdate() {}

  fun setLoading(value: Boolean) {}

  /**
   * onDismiss is never called, so nothing waiting on it will run.
   */
  override fun setConfirmAction(onDismiss: (() -> Unit)?) {}

  fun setFragment(fragment: BaseToolbarFragment?) {}

  /**
   * No back stack entry is removed.
   */
  override fun popBackStack() {}

  override fun openMagazine() {}

  override fun setBackEnabled(enabled: Boolean) {}

  /**
   * The dialog is not shown or attached anywhere.
   */
  override fun showDialog(dialog: DialogFragment) {}
}
