/*
 * Drives the purchase-limit flow in one of two modes, fixed by the public constructor used. Mode 0
 * formats the birth year and month as yyyy-MM and sends it with ProfileSaveCall through
 * NetworkManager into a fresh LiveData. It then observes the mapped status so that
 * PurchaseLimitResultHandler can show the check dialog on SUCCESS. Mode 1 opens the birth date
 * picker prefilled with the birth year and month and leaves the next step to ContentLambda. Both
 * modes need a LifecycleOwner, because the observer and the listener are tied to it.
 */
package app.purchaselimit

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.dialog.BirthDatePickerDialog
import app.dialog.BirthMonthRequiredNotice
import androidx.lifecycle.map
import app.network.LoadingInfo
import app.deeplink.ToolbarController
import app.network.NetworkManager
import app.repository.ProfileSaveCall
import app.repository.ResponseMapper2
import app.repository.StatusObserverRegistry
import app.search.ui.ContentLambda
import app.viewer.ForwardingObserver
import com.calvotor.mage2.generated.model.PurchaseLimit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Private so that mode can only be 0 or 1; the two public constructors differ only in parameter
 * order, and that order picks the mode.
 */
class PurchaseLimitTask private constructor(
    private val mode: Int,
    private val navigator: ToolbarController?,
    private val resources: Resources,
    private val owner: LifecycleOwner,
    private val limits: Array<PurchaseLimit>,
    private val birthYear: Int,
    private val birthMonth: Int,
    private val categoryId: Int,
    private val typeId: Int,
    private val callback: () -> Unit,
) : () -> Unit {
    // Saves the birth month, then checks the purchase limit.
    constructor(
        birthYear: Int,
        birthMonth: Int,
        owner: LifecycleOwner,
        navigator: ToolbarController?,
        resources: Resources,
        limits: Array<PurchaseLimit>,
        categoryId: Int,
        typeId: Int,
        callback: () -> Unit,
    ) : this(0, navigator, resources, owner, limits, birthYear, birthMonth, categoryId, typeId, callback)

    // Shows the birth date picker prefilled with the given year and month.
    constructor(
        navigator: ToolbarController?,
        resources: Resources,
        owner: LifecycleOwner,
        limits: Array<PurchaseLimit>,
        birthYear: Int,
        birthMonth: Int,
        categoryId: Int,
        typeId: Int,
        callback: () -> Unit,
    ) : this(1, navigator, resources, owner, limits, birthYear, birthMonth, categoryId, typeId, callback)

    override fun invoke() {
        when (mode) {
            0 -> {
                // The calendar starts from the current time and only year, day and month are
                // overwritten; the format below keeps only year and month, so the time of day has
                // no effect.
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = birthYear
                // Keep the day valid for every month so the month does not roll over.
                calendar[Calendar.DAY_OF_MONTH] = 1
                // Calendar months are zero-based, so birthMonth 4 becomes 3, which formats as
                // "1990-04" for birthYear 1990.
                calendar[Calendar.MONTH] = birthMonth - 1
                // A new LiveData is created on each invocation, so results from an earlier run are
                // not observed here.
                val profileLiveData = MutableLiveData<Any?>()
                NetworkManager.request(
                    ProfileSaveCall(
                        SimpleDateFormat("yyyy-MM", Locale.JAPAN).format(
                            calendar.time
                        ), null
                    ) as suspend () -> Any?,
                    ResponseMapper2.saveProfileCheck as (Any?) -> Any?,
                    profileLiveData
                )
                StatusObserverRegistry().observe(profileLiveData)
                // Each posted value is cast to LoadingInfo, and only its status is forwarded to
                // the handler.
                profileLiveData.map { (it as LoadingInfo<*>).status }.observe(
                    owner,
                    ForwardingObserver(
                        7,
                        PurchaseLimitResultHandler(
                            navigator,
                            resources,
                            limits,
                            birthYear,
                            birthMonth,
                            categoryId,
                            typeId,
                            callback
                        )
                    )
                )
            }
            else -> {
                // Without a navigator the picker is not shown, and the callback is not reached
                // from this path.
                if (navigator != null) {
                    val datePickerDialog = BirthDatePickerDialog()
                    val bundle = Bundle()
                    // Unlike PurchaseLimitDialogLauncher, the picker here receives birthYear and
                    // birthMonth under these keys.
                    bundle.putInt("birthYear", birthYear)
                    bundle.putInt("birthMonth", birthMonth)
                    datePickerDialog.arguments = bundle
                    datePickerDialog.onDateSetListener = ContentLambda(
                        categoryId,
                        typeId,
                        navigator,
                        resources,
                        owner,
                        limits,
                        callback
                    )
                    datePickerDialog.onDismissCallback = BirthMonthRequiredNotice(navigator, resources)
                    navigator.showDialog(datePickerDialog)
                }
            }
        }
    }
}
