package app.deeplink

import android.content.res.Configuration
import android.text.TextUtils
import androidx.core.view.ScrollingView
import app.dialog.AlertDialogFragment
import app.util5.DeferredMessageHandler
import app.webview.BaseToolbarFragment

/** A no-op implementation of [TorveNorClickListener]. */
class NoOpListener : TorveNorClickListener {
  /**
   * Every override ignores its arguments and keeps no state, so calls in any order or number
   * change nothing.
   */
  override fun onStart() {}

  override fun onStop() {}

  override fun showFragment(fragment: BaseToolbarFragment, show: Boolean, addToBackStack: Boolean) {}

  /**
   * This is the only member that returns a value. Each call builds a new DeferredMessageHandler,
   * so callers never share one.
   */
  override fun getHandler() = DeferredMessageHandler(false)

  override fun onResult(requestCode: String) {}

  override fun onCreate() {}

  override fun onDestroy() {}

  override fun onResume() {}

  override fun onConfigurationChanged(newConfig: Configuration) {}

  override fun onPause() {}

  override fun onAttach() {}

  override fun onDetach() {}

  override fun onScrollChanged(view: ScrollingView?, isScrolling: Boolean, scrollPosition: Int) {}

  override fun onShow() {}

  override fun onHide() {}

  override fun setLabel(label: String?, showCount: Boolean, nameEqCount: Boolean) {}

  override fun setMaxLines(maxLines: Int) {}

  override fun setEllipsize(ellipsize: TextUtils.TruncateAt) {}

  /**
   * onClick is dropped, so items added here never run it.
   */
  override fun addItem(
    label: String?,
    onClick: () -> Unit,
  ) {
  }

  override fun addAction(
    label: String?,
    block: (() -> Unit)?,
  ) {}

  override fun clearActions() {}

  override fun setSelected(selected: Boolean) {}

  override fun reset() {}

  override fun setGravity(gravity: Int) {}

  override fun setData(dialog: AlertDialogFragment?) {}

  override fun setEnabled(enabled: Boolean) {}

  override fun setFocusable(value: Boolean) {}

  override fun setTitle(title: String?) {}

  override fun setChecked(fetch: Boolean) {}

  override fun setLoading(value: Boolean) {}

  override fun setOnDismiss(onDismiss: (() -> Unit)?) {}

  override fun setFragment(fragment: BaseToolbarFragment?) {}
}
