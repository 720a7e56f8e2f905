/*
 * Adapts one object to eight callback interfaces. It keeps four untyped values, and each override
 * casts them to the types its target function takes, then passes them on with the callback's own
 * arguments. Which type each slot must hold depends on the interface the instance is handed to,
 * because the same slot is cast differently from one override to the next. The EditorInfo override
 * is the exception: it configures a Compose text field's IME options and returns its input
 * connection.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.view.inputmethod.EditorInfo

import androidx.compose.foundation.text2.input.TextFieldCharSequence
import androidx.compose.foundation.text2.input.internal.`AndroidTextInputSession_androidKt$platformSpecificTextInputSession$2$2$textInputSession$1`
import androidx.compose.foundation.text2.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text2.input.internal.StatelessInputConnection
import androidx.compose.foundation.text2.input.internal.TransformedTextFieldState
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.view.inputmethod.EditorInfoCompat

import com.applovin.impl.d2_2
import com.applovin.impl.d_2
import com.applovin.impl.g0_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.applovin.impl.m_2
import com.applovin.impl.n_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.t_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.five_corp.ad.internal.context.h_2
import com.five_corp.ad.internal.context.q_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.pubmatic.sdk.common.OpenWrapSDKInitializerImpl
import com.pubmatic.sdk.common.cache.POBCacheManager

import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.L_2

import org.json.JSONObject

/**
 * Holds four captured values and forwards them to the callback that each interface method stands for.
 */
class CallbackHolder(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : q_2,
    PlatformTextInputMethodRequest,
    d_2.b_2,
    k2_2.a_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d_2.a_2,
    c_2.c_3,
    POBCacheManager.ProfileResultListener {
    /**
     * Slot order here is j2_2, m_2, n_2, k_2, with the activity last.
     */
    override fun a(activity: Activity?) {
        com.applovin.impl.k_2.b(
            first as j2_2?,
            second as m_2?,
            third as n_2?,
            fourth as k_2?,
            activity as MaxDebuggerAdUnitDetailActivity?,
        )
    }

    /**
     * Unlike the activity overload, the first slot must hold a com.applovin.impl.k_2 and m_2 moves
     * to the third slot; data and source follow the four slots.
     */
    override fun a(data: d2_2?, source: j2_2?) {
        com.applovin.impl.k_2.c(
            first as com.applovin.impl.k_2?,
            second as k_2?,
            third as m_2?,
            fourth as n_2?,
            data,
            source,
        )
    }

    /**
     * The ad is appended after the service, listener, JSON object and t_2 taken from the slots.
     */
    override fun a(ad: com.applovin.impl.sdk.ad.b_2?) {
        AppLovinAdServiceImpl.a(
            first as AppLovinAdServiceImpl?,
            second as AppLovinAdLoadListener?,
            third as JSONObject?,
            fourth as t_2?,
            ad,
        )
    }

    override fun a(ad: com.applovin.impl.sdk.ad.b_2?, text: String?) {
        com.applovin.impl.sdk.d_2.a(
            first as com.applovin.impl.sdk.d_2?,
            second as com.applovin.impl.sdk.d_2.a_2?,
            third as c_2.a_2?,
            fourth as t_2?,
            ad,
            text,
        )
    }

    /**
     * The first slot is cast to a non-null type, so a null there throws instead of being
     * forwarded.
     */
    override fun a(context: com.five_corp.ad.internal.context.t_2?) {
        (first as com.five_corp.ad.internal.adselector.a_2).a(
            second as h_2?,
            third as com.five_corp.ad.internal.soundstate.a_2?,
            fourth as com.five_corp.ad.internal.adselector.b_2?,
            context,
        )
    }

    /**
     * Expects the state, ImeOptions, the input method manager and an optional action handler in
     * slots one to four; the returned connection wraps a session built from three of them.
     */
    override fun a(info: EditorInfo): StatelessInputConnection {
        val state = first as TransformedTextFieldState
        val session = `AndroidTextInputSession_androidKt$platformSpecificTextInputSession$2$2$textInputSession$1`(
            state,
            third as ComposeInputMethodManager,
            fourth as ((ImeAction) -> Unit)?,
        )
        val text: TextFieldCharSequence = state.c()
        val options = second as ImeOptions
        val imeAction = options.e
        val singleLine = options.a
        // Maps the IME action to EditorInfo.imeOptions
        info.imeOptions =
            when {
                // Only this action value depends on the single-line flag: single-line fields get 6
                // and multi-line fields get 0.
                ImeAction.a(imeAction, 1) -> if (singleLine) 6 else 0
                ImeAction.a(imeAction, 0) -> 1
                ImeAction.a(imeAction, 2) -> 2
                ImeAction.a(imeAction, 6) -> 5
                ImeAction.a(imeAction, 5) -> 7
                ImeAction.a(imeAction, 3) -> 3
                ImeAction.a(imeAction, 4) -> 4
                ImeAction.a(imeAction, 7) -> 6
                else -> error("invalid ImeAction")
            }
        val keyboardType = options.d
        // Maps the keyboard type to EditorInfo.inputType
        val inputType =
            when {
                KeyboardType.a(keyboardType, 1) -> 1
                KeyboardType.a(keyboardType, 2) -> {
                    // This runs after imeOptions is assigned above, since that assignment would
                    // otherwise overwrite this high bit; the input type is still 1.
                    info.imeOptions = info.imeOptions or 0x80000000.toInt()
                    1
                }
                KeyboardType.a(keyboardType, 3) -> 2
                KeyboardType.a(keyboardType, 4) -> 3
                KeyboardType.a(keyboardType, 5) -> 17
                KeyboardType.a(keyboardType, 6) -> 33
                KeyboardType.a(keyboardType, 7) -> 129
                KeyboardType.a(keyboardType, 8) -> 18
                KeyboardType.a(keyboardType, 9) -> 8194
                else -> error("Invalid Keyboard Type")
            }
        info.inputType = inputType
        // Only multi-line fields whose type has the low bit set get 0x00020000. Type 17 qualifies
        // because 17 and 1 is 1, and so does type 3, while 18 and 8194 do not.
        if (!singleLine && (inputType and 1) == 1) {
            info.inputType = inputType or 0x00020000
            // Adds this bit only for the action value that the first branch above mapped to 0 for
            // multi-line fields.
            if (ImeAction.a(options.e, 1)) {
                info.imeOptions = info.imeOptions or 0x40000000
            }
        }
        // Applies the same low-bit test to the updated type, so capitalization and the options.c
        // bit reach types 1, 3, 17, 33 and 129 but never 2, 18 or 8194.
        if ((info.inputType and 1) == 1) {
            val capitalization = options.b
            when {
                KeyboardCapitalization.a(capitalization, 1) -> {
                    info.inputType = info.inputType or 0x00001000
                }
                KeyboardCapitalization.a(capitalization, 2) -> {
                    info.inputType = info.inputType or 0x00002000
                }
                KeyboardCapitalization.a(capitalization, 3) -> {
                    info.inputType = info.inputType or 0x00004000
                }
            }
            if (options.c) {
                info.inputType = info.inputType or 0x00008000
            }
        }
        // The selection is packed as start in the high and end in the low 32 bits
        val selection = text.a()
        // A packed value of 0x0000000300000005 gives start 3 from the shift and end 5 from the
        // mask.
        info.initialSelStart = (selection shr 32).toInt()
        info.initialSelEnd = (text.a() and 0xffffffffL).toInt()
        EditorInfoCompat.a(info, text)
        // Added last and unconditionally, so this bit is set whatever action and keyboard type
        // were chosen.
        info.imeOptions = info.imeOptions or 0x02000000

        return StatelessInputConnection(session)
    }

    /**
     * The loaded form goes last, after the CMP object, its a_3, a FormError and g0_2 taken from
     * the slots.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        com.applovin.impl.privacy.cmp.a_2.e(
            first as com.applovin.impl.privacy.cmp.a_2?,
            second as com.applovin.impl.privacy.cmp.a_2.a_3?,
            third as FormError?,
            fourth as g0_2?,
            form,
        )
    }

    /**
     * The profile result flag is appended after the four cast slots.
     */
    override fun onProfileResult(result: Boolean) {
        OpenWrapSDKInitializerImpl.d(
            first as I_2?,
            second as L_2?,
            third as Context?,
            fourth as POBCacheManager?,
            result,
        )
    }
}
