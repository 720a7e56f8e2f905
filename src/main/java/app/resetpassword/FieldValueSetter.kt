package app.resetpassword

import app.viewmodel.FormViewModel

/** Writes the edited text into the form state; [index] selects which field. */
class FieldValueSetter(private val state: FormViewModel, private val index: Int): (String) -> Unit {

    override fun invoke(it: String) {
        // Any index other than 0 or 1 writes the phone field, including negatives.
        when (index) {
            0 -> state.nameState.value = it
            1 -> state.emailState.value = it
            else -> state.phoneState.value = it
        }
    }

}
