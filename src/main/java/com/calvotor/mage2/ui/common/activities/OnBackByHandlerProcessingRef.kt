/*
 * Handles a back press for MainActivity and always returns Unit. It ignores the press while a
 * launch is pending. Otherwise it pops one fragment, or two when the entry beneath the top is a
 * PlaceholderFragment. With a single entry while activity callbacks are refreshing, it returns to
 * the initial tab; in every other case it runs the press-twice-to-exit flow.
 */
package com.calvotor.mage2.ui.common.activities

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.app.MageApplication
import jp.co.jalvozo.android.magazinepocket.R
import app.listeners.DelayedFlagResetCoroutine
import app.ui.viewer.PlaceholderFragment
import app.viewer.ViewerState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** MainActivity.onBackByHandlerProcessing への関数参照 */
class OnBackByHandlerProcessingRef(receiver: Any?) :
	FunctionReferenceImpl(0, receiver, MainActivity::class.java, "onBackByHandlerProcessing", "onBackByHandlerProcessing()V", 0),
	() -> Any? {
	override fun invoke(): Any? {
		// The receiver is cast without a check, so this reference must be built with a
		// MainActivity.
		val activity = this.receiver as MainActivity
		if (activity.pendingLaunch == true) {
			// 遷移処理中はバックキー押しても何もしないようにする
			return Unit
		} else {
			// With three entries, the entry at index 1 is read before the top one is popped, and
			// its name decides whether a second pop follows.
			if (activity.supportFragmentManager.backStackEntryCount > 1) {
				/* バックスタックの数が 2以上 */

				/* バックスタックの一番上から二番目のエントリを取得します */
				val backStackEntryAt = activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount - 2)
				// 一番上のfragmentを閉じる
				activity.supportFragmentManager.popBackStack()

				// 1つ前の画面が PlaceholderFragment の場合は、更に1つ前の画面まで戻す
				if (backStackEntryAt.name == PlaceholderFragment::class.qualifiedName) {
					// さらにその上のfragmentを閉じる
					activity.supportFragmentManager.popBackStack()
				}
			} else {
				if (activity.supportFragmentManager.backStackEntryCount == 1) {
					/* バックスタックの数が 1 */

					if (MageApplication.instance.activityCallbacks.isRefreshing) {
						// After popping, it shows the initial tab and sends event 6 to the
						// activity callbacks, then returns so the exit flow below is skipped.
						activity.supportFragmentManager.popBackStack()
						activity.showInitialTab()
						ViewerState.sendEvent(MageApplication.instance.activityCallbacks, 6)
						return Unit
					}
				}

				// A press while isBackPressedOnce is set finishes the app; otherwise the exit
				// toast is shown and DelayedFlagResetCoroutine is launched in the activity's lifecycle
				// scope.
				if (activity.isBackPressedOnce) {
					activity.finishApp(true)
				} else {
					// 終了確認のトーストを表示する
					activity.lifecycleScope.launch { DelayedFlagResetCoroutine(activity)(this) }
					Toast.makeText(activity, R.string.toast_message_confirm_finish, Toast.LENGTH_SHORT).show()
				}
			}
		}
		return Unit
	}
}
