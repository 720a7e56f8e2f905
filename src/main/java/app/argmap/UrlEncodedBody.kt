/*
 * Accumulates request-body parts in one untyped list, mixing ComposeLambda objects with
 * pre-formatted key=value strings.
 */
package app.argmap

import com.facebook.u_2
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

class UrlEncodedBody @JvmOverloads constructor(val entries: ArrayList<Any> = ArrayList<Any>()) : u_2 {
    fun addPart(part: ComposeLambda) {
        this.entries.add(part)
    }

    override fun a(key: String?, value: String) {
        val encodedValue: String = URLEncoder.encode(value, "UTF-8")
        val locale: Locale = Locale.US
        // Only the value is URL-encoded as UTF-8; the key is inserted raw, and a null key prints
        // as "null".
        this.entries.add(String.format(locale, "%s=%s", *arrayOf<Any?>(key, encodedValue)))
    }
}
