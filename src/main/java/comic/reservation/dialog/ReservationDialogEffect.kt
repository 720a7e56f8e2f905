/*
 * Shows one of four CommonUtils dialogs, chosen by kind, and wires in lambdas held by the
 * fragment. Kinds 0 and 2 use cancelCompleteLambda, and every other kind uses cancelConfirmLambda.
 */
package comic.reservation.dialog

import androidx.compose.runtime.Composable
import app.util2.CommonUtils

class ReservationDialogEffect(private val fragment: ReservationResultFragment, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> CommonUtils.showWarningDialog(fragment.cancelCompleteLambda)
            1 -> CommonUtils.showTwoButtonDialog(
                fragment.cancelConfirmLambda,
                fragment.outOfTimeLambda
            )
            2 -> CommonUtils.showConfirmDialog(fragment.cancelCompleteLambda)
            else -> CommonUtils.showInfoDialog(fragment.cancelConfirmLambda)
        }
    }
}
