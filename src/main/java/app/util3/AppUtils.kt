/*
 * Stateless helpers: lookup tables that turn small integer codes into date patterns, byte-unit
 * sizes, booleans and names, plus small wrappers for string building, map creation, logging and
 * reflection. The object holds no fields, so its functions can be called in any order. Most
 * lookups throw NullPointerException for an unlisted code, while the two name lookups return the
 * text "null" instead.
 */
package app.util3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.res.ColorResources_androidKt
import app.barcode.BarcodeWriterBase
import app.collection.MapUtils2
import app.log.Logger2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.N_2
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

object AppUtils {
    /**
     * Codes 1 to 8 give date format patterns; e.g. 7 gives yyyy/MM/dd, and 8 gives the same order
     * without zero padding.
     */
    fun getDatePattern(type: Int): String = when (type) {
        1 -> "yyyy-MM-dd HH:mm:ss"
        2 -> "yyyy-MM-dd"
        3 -> "EEE, dd MMM yyyy HH:mm:ss zzz"
        4 -> "yyyy-MM"
        5 -> "M/d"
        6 -> "yyyy/MM/dd HH:mm"
        7 -> "yyyy/MM/dd"
        8 -> "yyyy/M/d"
        else -> throw NullPointerException()
    }

    /**
     * Codes 1 to 4 are returned unchanged, so this only validates the code and throws for anything
     * else.
     */
    fun mapToIndex(type: Int): Int = when (type) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Returns the byte size of a unit, largest first; e.g. code 3 gives 1 shl 20 = 1,048,576.
     */
    fun getByteUnit(type: Int): Long = when (type) {
        1 -> 1L shl 40  // TiB (2^40)
        2 -> 1L shl 30  // GiB (2^30)
        3 -> 1L shl 20  // MiB (2^20)
        4 -> 1L shl 10  // KiB (2^10)
        5 -> 1L         // B
        else -> throw NullPointerException()
    }

    fun isActive(type: Int): Boolean = when (type) {
        1 -> true
        2 -> true
        3 -> false
        4 -> false
        else -> throw NullPointerException()
    }

    /**
     * This table differs from isActive: here codes 1 and 3 are true, while isActive is true for 1
     * and 2.
     */
    fun isFlagEnabled(type: Int): Boolean = when (type) {
        1 -> true
        2 -> false
        3 -> true
        4 -> false
        else -> throw NullPointerException()
    }

    /**
     * The colour is looked up with text, not composer. It is read between the two composer calls
     * and returned after the second one.
     */
    fun getComposedColor(composer: Composer, key: Int, resId: Int, text: Composer): Long {
        composer.w(key)
        val result = ColorResources_androidKt.a(resId, text)
        composer.K()
        return result
    }

    /**
     * This follows the same sequence as getComposedColor, except that the closing call on composer
     * receives condition.
     */
    fun getComposedColorWithFlag(composer: ComposerImpl, key: Int, resId: Int, text: ComposerImpl, condition: Boolean): Long {
        composer.w(key)
        val result = ColorResources_androidKt.a(resId, text)
        composer.W(condition)
        return result
    }

    /**
     * The result is text, then separator2, then the char; e.g. ('!', "a", "-") gives "a-!".
     */
    fun joinWithSeparator(separator: Char, text: String, separator2: String): String =
        StringBuilder(text).append(separator2).append(separator).toString()

    fun concatBuilder(text: String, separator: StringBuilder): String = StringBuilder(text).append(separator).toString()

    /**
     * sequence is appended through its toString.
     */
    fun buildString(text: String, sequence: SimpleTypeMarker, separator: String): StringBuilder =
        StringBuilder(text).append(sequence).append(separator)

    fun pairToMap(key: String, value: String): Map<String, String> = MapUtils2.mapOf(Pair(key, value))

    /**
     * owner goes to BarcodeWriterBase.throwIfFailed first, so the new N_2 is returned only if that
     * call does not throw.
     */
    fun createNotNull(owner: Any): N_2 {
        BarcodeWriterBase.throwIfFailed(owner)
        return N_2()
    }

    /**
     * name, signature and flags are wrapped in a PropertyReference0Impl, and expected builds the
     * KProperty0 from it.
     */
    fun createProperty(receiver: Class<*>?, name: String, signature: String, flags: Int, expected: ReflectionFactory): KProperty0<*> =
        expected.property0(PropertyReference0Impl(receiver, name, signature, flags))

    /**
     * Only parent is used, as a child segment under parent2, e.g. ("b", fqName "a", anything)
     * gives a.b. child is ignored.
     */
    fun childFqName(parent: String, parent2: FqName, child: String): FqName = parent2.child(Name.identifier(parent))

    /**
     * The message is text followed by code, logged under key; e.g. (5, "code=", "tag") logs
     * "code=5" under "tag".
     */
    fun logWithCode(code: Int, text: String, key: String) {
        Logger2.log(key, StringBuilder(text).append(code).toString())
    }

    /**
     * This always throws; owner is not inspected.
     */
    fun throwCast(owner: Any?) {
        throw ClassCastException()
    }

    /**
     * A null limit is appended as the text "null" by StringBuilder.append.
     */
    fun appendAll(builder: StringBuilder, prefix: String, separator: String, limit: Int?, suffix: String) {
        builder.append(prefix)
        builder.append(separator)
        builder.append(limit)
        builder.append(suffix)
    }

    /**
     * expected is ignored; the result comes from field.get(flags) alone.
     */
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expected: String): Boolean = field.get(flags)

    /**
     * An unknown code returns the four-letter text "null", not a null reference.
     */
    fun getOverflowStrategyName(type: Int): String = when (type) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }

    /**
     * For example, 12 gives QR_CODE, while 0 or 18 give "null".
     */
    fun getBarcodeFormatName(type: Int): String = when (type) {
        1 -> "AZTEC"
        2 -> "CODABAR"
        3 -> "CODE_39"
        4 -> "CODE_93"
        5 -> "CODE_128"
        6 -> "DATA_MATRIX"
        7 -> "EAN_8"
        8 -> "EAN_13"
        9 -> "ITF"
        10 -> "MAXICODE"
        11 -> "PDF_417"
        12 -> "QR_CODE"
        13 -> "RSS_14"
        14 -> "RSS_EXPANDED"
        15 -> "UPC_A"
        16 -> "UPC_E"
        17 -> "UPC_EAN_EXTENSION"
        else -> "null"
    }
}
