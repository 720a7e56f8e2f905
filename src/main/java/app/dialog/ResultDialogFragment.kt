/*
 * Writes the result code into the fragment's own arguments Bundle and posts that whole Bundle
 * under resultKey; without arguments nothing is sent.
 */
package app.dialog

import android.os.Bundle

public open class ResultDialogFragment : BaseDialogFragment() {

    @JvmField
    val resultKey: Lazy<Any?> = lazy(ResultKeyLoader(this))

    fun returnResult(code: Int): Unit {
        val arguments: Bundle = this.arguments ?: return
        arguments.putInt("ExtensionDialogBasedialogResult", code)
        parentFragmentManager.setFragmentResult(resultKey.value as String, arguments)
    }
}
