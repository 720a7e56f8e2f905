/*
 * Supplies the lazy argument values of AlertDialogFragment, returning a typed default whenever a
 * key or the whole arguments Bundle is missing, so callers can cast without null checks.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

/** Reads one argument of [owner], chosen by [kind], falling back to the dialog's default. */
internal class ArgumentLoader(@JvmField val owner: AlertDialogFragment, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getBoolean("htmlMessage", false) else false
            }
            1 -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getBoolean("cancelable", true) else true
            }
            2 -> {
                val arguments = owner.arguments
                // getString with a default already returns "" for a missing key, so the elvis only
                // matters when arguments is null.
                val string: String? = if (arguments != null) arguments.getString("messageText", "") else null
                return string ?: ""
            }
            3 -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getInt("messageResId", 0) else 0
            }
            4 -> {
                val arguments = owner.arguments
                val string: String? = if (arguments != null) arguments.getString("titleText", "") else null
                return string ?: ""
            }
            5 -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getInt("titleResId", 0) else 0
            }
            else -> {
                val arguments = owner.arguments
                // getInt without a default yields 0 for a missing key, so DIALOG_OK is used only
                // when arguments is null; otherwise the stored int is an ordinal, and one outside
                // the enum's range throws ArrayIndexOutOfBoundsException.
                val n: Int? = if (arguments != null) arguments.getInt("dialogType") else null
                return if (n != null) DialogType.values()[n] else DialogType.DIALOG_OK
            }
        }
    }
}
