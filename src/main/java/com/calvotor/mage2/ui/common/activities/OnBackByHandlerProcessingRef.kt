package com.calvotor.mage2.ui.common.activities

import ab.awaitFinish
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvotor.mage2.app.AppState
import com.calvotor.mage2.app.MageApplication
import jp.co.jalvozo.android.magazinepocket.R
import kd.FragmentRoot
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** MainActivity.onBackByHandlerProcessing への関数参照 */
class OnBackByHandlerProcessingRef(receiver: Any?) :
	FunctionReferenceImpl(0, receiver, MainActivity::class.java, "onBackByHandlerProcessing", "onBackByHandlerProcessing()V", 0),
	() -> Unit {
	override fun invoke() {
		val activity = this.receiver as MainActivity
		if (activity.hasPendingLaunch) {
			// 遷移処理中はバックキー押しても何もしないようにする
			return
		} else {
			if (activity.supportFragmentManager.backStackEntryCount > 1) {
				/* バックスタックの数が 2以上 */

				/* バックスタックの一番上から二番目のエントリを取得します */
				val backStackEntryAt = activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount - 2)
				// 一番上のfragmentを閉じる
				activity.supportFragmentManager.popBackStack()

				// 1つ前の画面が FragmentRoot の場合は、更に1つ前の画面まで戻す
				if (backStackEntryAt.name == FragmentRoot::class.simpleName) {
					// さらにその上のfragmentを閉じる
					activity.supportFragmentManager.popBackStack()
				}
			} else {
				// Reached with zero or one back stack entry. Only one entry with finish
				// confirmation enabled returns to the initial tab; every other case falls through
				// to the exit check.
				if (activity.supportFragmentManager.backStackEntryCount == 1) {
					/* バックスタックの数が 1 */

					if (MageApplication.getInstance().appState.finishConfirmEnabled) {
						activity.supportFragmentManager.popBackStack()
						activity.showInitialTab()
						AppState.updateState(MageApplication.getInstance().appState, 6)
						return
					}
				}

				// A press while isBackPressedOnce is set finishes the app; otherwise the exit
				// toast is shown and awaitFinish is launched in the activity's lifecycle scope.
				if (activity.isBackPressedOnce) {
					activity.finishApp(true)
				} else {
					// 終了確認のトーストを表示する
					activity.lifecycleScope.launch { awaitFinish(activity) }
					Toast.makeText(activity, R.string.toast_message_confirm_finish, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
}
