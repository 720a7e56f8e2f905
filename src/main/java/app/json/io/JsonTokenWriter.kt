/*
 * Holds one target and one Boolean flag whose meaning depends on the constructor used. With a
 * D4.c_2 target it writes raw text, numbers, chars and escaped quoted strings, and leaves
 * markPending, clearPending and the block hooks for subclasses to extend. Other targets make it an
 * int list appender, a flag collector, a fragment factory, a name-encoding wrapper around v_2, a
 * link label or an event logger.
 */
package app.json.io

import W0.t_2
import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray
import app.asset.AssetFragment
import app.asset.AssetHost
import app.deeplink.DeepLinkRoute
import app.model.AssetType
import app.ui.BaseFragment
import app.util.ArrayUtils
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import g8.v_2

// One class serving several roles; `kind` tells which one an instance plays.
internal open class JsonTokenWriter : DeepLinkRoute, com.moloco.sdk.internal.a_2, v_2, s3.j_2 {
    /**
     * Set by each constructor: 4 for AssetHost, 5 for a wrapped v_2 and 6 for a label.
     */
    @JvmField
    val kind: Int

    /**
     * Each member casts this to the type its role needs, so calling a member that belongs to
     * another role fails the cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Means first-item for d, skip for log, sealed for build, error dialog after createFragment,
     * Applink for kind 6, and pending for markPending and clearPending.
     */
    @JvmField
    var forceWriteOnce: Boolean = false

    /**
     * The flag starts true, so the first d call writes no separator and log skips logging.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        forceWriteOnce = true
    }

    constructor(host: AssetHost) {
        kind = 4
        target = host
    }

    constructor(encodedParametersBuilder: v_2) {
        kind = 5
        target = encodedParametersBuilder
        // Copied from the wrapped builder once, so b() does not follow later changes to it.
        forceWriteOnce = encodedParametersBuilder.b()
    }

    constructor(label: String?, isApplink: Boolean) {
        kind = 6
        target = label
        forceWriteOnce = isApplink
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 gets an empty SparseBooleanArray for add and build, kind 3 leaves target null,
        // and any other kind starts at AssetType.ANY.
        when (kind) {
            2 -> target = SparseBooleanArray()
            3 -> {}
            else -> target = AssetType.ANY
        }
    }

    override fun a(): Set<Map.Entry<String, List<String>>> = (n5.d_2.m(target as v_2) as i8.o_2).a()

    override fun b(): Boolean = forceWriteOnce

    /**
     * Encodes the name with g8.a_2.f before the lookup and maps each value found through g8.a_2.e;
     * an unknown name gives null.
     */
    override fun c(name: String): List<String>? {
        val encodedName = g8.a_2.f(name, false)
        return (target as v_2).c(encodedName)?.map { g8.a_2.e(0, 0, 11, it, true) }
    }

    override fun clear() {
        (target as v_2).clear()
    }

    override fun contains(name: String): Boolean {
        val encodedName = g8.a_2.f(name, false)
        return (target as v_2).contains(encodedName)
    }

    /**
     * After the constructor's true flag, the values 1, 2 and 3 build "1, 2, 3", because only the
     * first call skips the separator.
     */
    override fun d(item: s3.i_2, value: Int) {
        val first = forceWriteOnce
        val builder = target as StringBuilder
        if (first) {
            forceWriteOnce = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun e(name: String, values: Iterable<String>) {
        val encodedName = g8.a_2.f(name, false)
        val encodedValues = values.map { g8.a_2.f(it, true) }
        (target as v_2).e(encodedName, encodedValues)
    }

    fun add(flag: Int) {
        X1.a_2.i(!forceWriteOnce)
        (target as SparseBooleanArray).append(flag, true)
    }

    /**
     * add and build both hand !forceWriteOnce to X1.a_2.i first; build then sets the flag before
     * wrapping the array.
     */
    fun build(): X1.f {
        X1.a_2.i(!forceWriteOnce)
        forceWriteOnce = true
        return X1.f(target as SparseBooleanArray)
    }

    open fun markPending() {
        forceWriteOnce = true
    }

    override fun createFragment(uri: Uri): BaseFragment {
        val queryParameter = uri.getQueryParameter("asset_type")
        // A missing or non-numeric asset_type becomes 0 before the lookup.
        val typeId = queryParameter?.toIntOrNull() ?: 0
        target = ArrayUtils.safeGet(typeId, AssetType.values()) as AssetType
        // an id that matches no asset type shows the error dialog
        forceWriteOnce = AssetType.values().firstOrNull { it.id == typeId } == null
        val bundle = Bundle()
        bundle.putInt("asset_type", (target as AssetType).id)
        bundle.putBoolean("is_show_error_dialog", forceWriteOnce)
        bundle.putBoolean("mini_game_open", false)
        val fragment = AssetFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun isEmpty(): Boolean = (target as v_2).isEmpty()

    open fun clearPending() {
        forceWriteOnce = false
    }

    /**
     * Byte, Short and Int values widen to Long and are written as decimal text through w.
     */
    fun writeByte(value: Byte) {
        (target as D4.c_2).w(value.toLong().toString())
    }

    fun writeChar(value: Char) {
        val out = target as D4.c_2
        out.m(out.b, 1)
        (out.c as CharArray)[out.b++] = value
    }

    fun writeInt(value: Int) {
        (target as D4.c_2).w(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (target as D4.c_2).w(value.toString())
    }

    override fun names(): Set<String> =
        (target as v_2).names().map { g8.a_2.e(0, 0, 15, it, false) }.toSet()

    fun writeRaw(v: String) {
        (target as D4.c_2).w(v)
    }

    fun writeShort(value: Short) {
        (target as D4.c_2).w(value.toLong().toString())
    }

    /**
     * Copies the value between quotes, then scans it. If nothing needs escaping, the closing quote
     * goes at end, so an empty value writes two quotes and advances b by 2.
     */
    fun writeQuoted(value: String) {
        val out = target as D4.c_2
        out.m(out.b, value.length + 2)
        val chars = out.c as CharArray
        val start = out.b
        val firstChar = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        var position = firstChar
        while (position < end) {
            val ch = chars[position]
            val markers = StringEscapes.escapeMarkers
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // A character needs escaping: rewrite the rest of the value one character at a time.
            val valueLength = value.length
            // Restarts at the value index of the first escapable char and overwrites from there.
            // If the third char of a 5-char value is escapable, index runs from 2 to 4, with
            // position starting at firstChar + 2.
            for (index in position - firstChar until valueLength) {
                out.m(position, 2)
                val charAt = value[index]
                val escapeMarkers = StringEscapes.escapeMarkers
                if (charAt.code < escapeMarkers.size) {
                    val marker = escapeMarkers[charAt.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 copies the whole escapeStrings entry; any other nonzero marker
                        // becomes a backslash followed by the marker's char.
                        if (marker.toInt() == 1) {
                            val escaped = StringEscapes.escapeStrings[charAt.code]!!
                            out.m(position, escaped.length)
                            escaped.toCharArray(out.c as CharArray, position, 0, escaped.length)
                            position = escaped.length + position
                            out.b = position
                            continue
                        }
                        val buffer = out.c as CharArray
                        buffer[position] = '\\'
                        buffer[position + 1] = marker.toInt().toChar()
                        position += 2
                        out.b = position
                        continue
                    }
                }
                (out.c as CharArray)[position] = charAt
                position++
            }
            // The slow path closes the quote itself and returns, so the fast-path close below does
            // not run.
            out.m(position, 1)
            (out.c as CharArray)[position] = '"'
            out.b = position + 1
            return
        }
        chars[end] = '"'
        out.b = end + 1
    }

    open fun onBlockOpen() {}

    open fun onBlockClose() {}

    /**
     * With the flag set, it logs a skip message and returns; otherwise any Throwable from sending
     * through target is logged and swallowed.
     */
    fun log(event: zzhe) {
        if (forceWriteOnce) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (target as t_2).a(T0.a_2(event, T0.d_2.DEFAULT, null), R3.r_2(5))
        } catch (e: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    /**
     * Kind 6 prints Applink or Unclassified and adds the label in parentheses when there is one,
     * e.g. Applink(home).
     */
    override fun toString(): String = when (kind) {
        6 -> {
            val kindName = if (forceWriteOnce) "Applink" else "Unclassified"
            val label = target as String?
            if (label != null) "$kindName($label)" else kindName
        }
        else -> super.toString()
    }
}
