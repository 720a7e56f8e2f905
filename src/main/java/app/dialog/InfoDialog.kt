/*
 * Shows an alert dialog whose texts come from applyTexts and whose body is the
 * activity_point_explanation layout, inflated without a parent.
 */
package app.dialog

import com.calvotor.mage2.R
import android.app.Dialog
import android.os.Bundle
import android.view.View

class InfoDialog : AlertDialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return instantiateDialogBuilder().apply {
      applyTexts(this)
      setView(View.inflate(context, R.layout.activity_point_explanation, null))
    }.create()
  }
}
