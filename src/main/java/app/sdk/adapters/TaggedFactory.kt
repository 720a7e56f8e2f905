/*
 * Bundles several unrelated behaviours into one class, and the integer kind picks which one an
 * instance has: parsing one JSON object in b, a one-time enable action in e, a one-element array
 * of m_2 in c, and value mapping in apply. Each method switches on kind by itself, so an instance
 * only does something specific in the methods whose when-branches name its kind; every other
 * method falls to its else branch. The JSON branches read fields in any order and skip unknown
 * names. They then either build the result or throw IllegalStateException naming every missing
 * required field. Kind 8 creates a kind 10 instance to parse frames, and kind 10's b uses the
 * default branch.
 */
package app.sdk.adapters

import O8.j_2
import P8.A_2
import P8.v_2
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import androidx.arch.core.util.Function
import app.comic.ComicEntry
import app.comic.ViewedEpisode
import app.data.history.CouponStatus
import app.network.LoadingInfo
import requests.PointSaleChecker
import sorting.TaggedComparator
import strings.StringConcat
import app.util.EnumUtils
import com.facebook.internal.H_2
import com.facebook.internal.J_2
import com.facebook.internal.o_2
import com.facebook.internal.p_2
import com.facebook.internal.r_2
import com.facebook.w_2
import com.facebook.x
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Title
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import m1.k_2
import m1.m_2
import m1.q_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ui.extensions.F_2
import ui.extensions.I_2
import ui.extensions.P0_2
import ui.extensions.U
import ui.extensions.f0
import ui.extensions.h0_2
import app.sdk.adapters.f
import w1.D_2
import w1.y_2

/**
 * Callback, parser and factory implementations in one class; [kind] selects
 * which behaviour an instance has.
 */
class TaggedFactory(
    @JvmField val kind: Int
) : o_2, W2.f, q_2, Function<Any?, Any?> {

    /**
     * Reads one JSON object for kinds 5 to 9; every other kind passes the reader unchanged to
     * u3.a_2.a. The reader must be positioned at the object's start. The missing-field check runs
     * after endObject, so even a failing call has consumed the whole object. A repeated field name
     * keeps its last value.
     */
    @Throws(IOException::class)
    override fun b(jsonReader: JsonReader): Any? {
        when (kind) {
            // Kind 5 requires libraryName, arch and buildId, all as strings.
            5 -> {
                jsonReader.beginObject()
                var arch: String? = null
                var libraryName: String? = null
                var buildId: String? = null
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "libraryName" -> libraryName = jsonReader.nextString() ?: throw NullPointerException("Null libraryName")
                        "arch" -> arch = jsonReader.nextString() ?: throw NullPointerException("Null arch")
                        "buildId" -> buildId = jsonReader.nextString() ?: throw NullPointerException("Null buildId")
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // The constructor takes arch first, which is not the order the fields are listed
                // in the when.
                if (arch != null && libraryName != null && buildId != null) {
                    return F_2(arch, libraryName, buildId)
                }
                // Each missing name is appended with a leading space, e.g. arch and buildId both
                // absent give " arch buildId" after the prefix.
                val missing = StringBuilder()
                if (arch == null) missing.append(" arch")
                if (libraryName == null) missing.append(" libraryName")
                if (buildId == null) missing.append(" buildId")
                throw IllegalStateException(StringConcat.concat("Missing required properties:", missing))
            }

            // Kind 6 requires filename and contents; contents arrives as NO_WRAP Base64 and is
            // kept as the decoded bytes, so malformed Base64 makes Base64.decode throw
            // IllegalArgumentException.
            6 -> {
                jsonReader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "filename" -> filename = jsonReader.nextString() ?: throw NullPointerException("Null filename")
                        "contents" -> contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP)
                            ?: throw NullPointerException("Null contents")
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                if (filename != null && contents != null) {
                    return I_2(filename, contents)
                }
                val missing = StringBuilder()
                if (filename == null) missing.append(" filename")
                if (contents == null) missing.append(" contents")
                throw IllegalStateException(StringConcat.concat("Missing required properties:", missing))
            }

            // Kind 7 fills the builder as each field arrives and never checks completeness here;
            // builder.a() builds the value from whatever was set.
            7 -> {
                val builder = f0()
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "parameterKey" -> builder.b = jsonReader.nextString() ?: throw NullPointerException("Null parameterKey")
                        "templateVersion" -> {
                            // e is a byte, so the bit is OR-ed as an Int and narrowed back, which
                            // keeps any other bits already in e.
                            builder.d = jsonReader.nextLong()
                            // marks templateVersion as set
                            builder.e = (builder.e.toInt() or 1).toByte()
                        }
                        "rolloutVariant" -> {
                            // The nested rolloutVariant object has its own required ids, and a
                            // missing id throws at once, before the outer object is closed.
                            var rolloutId: String? = null
                            var variantId: String? = null
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    "variantId" -> variantId = jsonReader.nextString() ?: throw NullPointerException("Null variantId")
                                    "rolloutId" -> rolloutId = jsonReader.nextString() ?: throw NullPointerException("Null rolloutId")
                                    else -> jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            if (rolloutId == null || variantId == null) {
                                val missing = StringBuilder()
                                if (rolloutId == null) missing.append(" rolloutId")
                                if (variantId == null) missing.append(" variantId")
                                throw IllegalStateException(StringConcat.concat("Missing required properties:", missing))
                            }
                            // Only a complete rolloutId and variantId pair is stored, replacing
                            // any earlier rolloutVariant.
                            builder.a = h0_2(rolloutId, variantId)
                        }
                        "parameterValue" -> builder.c = jsonReader.nextString() ?: throw NullPointerException("Null parameterValue")
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // The builder field a and the build method a() are separate members; this calls
                // the method.
                return builder.a()
            }

            8 -> {
                var name: String? = null
                // frames comes from u3.a_2.d, which is given a kind 10 TaggedFactory as the
                // element parser.
                var frames: List<Any?>? = null
                // bit 1: importance was read
                var setFlags = 0
                // importance has a flag of its own because 0 is both its default and a valid
                // value, so the value alone cannot show whether it was read.
                var importance = 0
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "frames" -> frames = u3.a_2.d(jsonReader, TaggedFactory(10))
                            ?: throw NullPointerException("Null frames")
                        "name" -> name = jsonReader.nextString() ?: throw NullPointerException("Null name")
                        "importance" -> {
                            importance = jsonReader.nextInt()
                            setFlags = setFlags or 1
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // Only bit 1 is ever set in this branch, so setFlags == 1 means exactly
                // "importance was read".
                if (setFlags == 1 && name != null && frames != null) {
                    return ui.extensions.X_2(name, importance, frames)
                }
                // The names are listed in the order name, importance, frames, whatever order they
                // were missing in the JSON.
                val missing = StringBuilder()
                if (name == null) missing.append(" name")
                if (setFlags and 1 == 0) missing.append(" importance")
                if (frames == null) missing.append(" frames")
                throw IllegalStateException(StringConcat.concat("Missing required properties:", missing))
            }

            9 -> {
                var name: String? = null
                // uuid is optional; it arrives as NO_WRAP Base64 and is stored as the decoded
                // bytes turned into a String with charset P0_2.a.
                var uuid: String? = null
                // bit 1: baseAddress was read, bit 2: size was read
                var setFlags = 0
                // Both longs may legitimately be 0, so setFlags rather than the values records
                // whether they were read.
                var baseAddress = 0L
                var size = 0L

                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "name" -> name = jsonReader.nextString() ?: throw NullPointerException("Null name")
                        "size" -> {
                            size = jsonReader.nextLong()
                            setFlags = setFlags or 2
                        }
                        "uuid" -> uuid = String(
                            Base64.decode(jsonReader.nextString(), Base64.NO_WRAP),
                            P0_2.a
                        )
                        "baseAddress" -> {
                            baseAddress = jsonReader.nextLong()
                            setFlags = setFlags or 1
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // 3 means both bits are set; e.g. reading only baseAddress leaves setFlags at 1,
                // and the message becomes " size". A missing uuid reaches U as null.
                if (setFlags == 3 && name != null) {
                    return U(name, uuid, baseAddress, size)
                }
                val missing = StringBuilder()
                if (setFlags and 1 == 0) missing.append(" baseAddress")
                if (setFlags and 2 == 0) missing.append(" size")
                if (name == null) missing.append(" name")
                throw IllegalStateException(StringConcat.concat("Missing required properties:", missing))
            }

            else -> return u3.a_2.a(jsonReader)
        }
    }

    /**
     * For every kind the action runs only when enabled is true; a false call does nothing.
     */
    override fun e(enabled: Boolean) {
        when (kind) {
            // Kind 0 installs w0.a_2 as the process-wide default uncaught exception handler while
            // holding the w0.a_2.b lock. A second call only logs a warning, because w0.a_2.c
            // already holds the installed handler.
            0 -> if (enabled) {
                synchronized(w0.a_2.b) {
                    val sdk = com.facebook.o_2.a
                    if (com.facebook.E_2.b()) {
                        k_2.v()
                    }
                    if (w0.a_2.c != null) {
                        Log.w("w0.a", "Already enabled!")
                    } else {
                        // The current default handler is read before it is replaced and then
                        // passed to the new w0.a_2.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = w0.a_2(defaultHandler)
                        w0.a_2.c = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                val featureManager = r_2.a
                // Only when feature p_2.FensaTix is on are stored report files turned into POST
                // requests to "<o_2.b()>/instruments", each with the report under "crash_shield".
                // A report that fails data.a() is not sent, and a JSONException skips just that
                // file.
                if (r_2.b(p_2.FensaTix)) {
                    u0.a_2.a = true
                    if (com.facebook.E_2.b() && !J_2.y()) {
                        val reportDir = f.b()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // listFiles returns null when the path is not a readable directory, so
                            // both null cases become an empty array.
                            reportDir.listFiles(H_2(5)) ?: arrayOf()
                        }
                        val requests = ArrayList<com.facebook.v_2>()
                        for (file in files) {
                            val data = EnumUtils.loadReport(file)
                            if (data.a()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", data.toString())
                                    val requestTag = com.facebook.v_2.j
                                    requests.add(
                                        PointSaleChecker.createPostRequest(
                                            null,
                                            String.format("%s/instruments", com.facebook.o_2.b()),
                                            payload,
                                            com.facebook.c_2(data, 2)
                                        )
                                    )
                                } catch (ignored: JSONException) {
                                }
                            }
                        }
                        // With no valid reports nothing is sent. Otherwise all requests go out as
                        // one batch, which J_2.I receives before it runs on the o_2.c() executor.
                        if (!requests.isEmpty()) {
                            val batch = x(requests)
                            val requestTag = com.facebook.v_2.j
                            J_2.I(batch)
                            w_2(batch).executeOnExecutor(com.facebook.o_2.c())
                        }
                    }
                    // x0.a_2.b is set only inside the FensaTix branch, after any report upload has
                    // been queued.
                    x0.a_2.b = true
                }
                val threadCheckManager = r_2.a
                r_2.b(p_2.ThreadCheck)
            }

            // Kind 1 loads stored error reports chosen by H_2(8), reading each file's JSON by name
            // through f.d.
            1 -> if (enabled) {
                val sdk = com.facebook.o_2.a
                if (com.facebook.E_2.b() && !J_2.y()) {
                    val reportDir = f.b()
                    val files: Array<File> = if (reportDir == null) {
                        arrayOf()
                    } else {
                        reportDir.listFiles(H_2(8)) ?: arrayOf()
                    }
                    val reports = ArrayList<y0.a_2>()
                    for (file in files) {
                        val report = y0.a_2()
                        val name = file.name
                        report.a = name
                        val json = f.d(name)
                        if (json != null) {
                            // A missing timestamp reads as 0 rather than null, and a missing
                            // error_message reads as null, which drops the report at the check
                            // below.
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    // The kept reports are sorted with TaggedComparator(28) before trimming, so
                    // the order decides which reports survive the cap.
                    A_2.J(reports, TaggedComparator(28))
                    // sends at most 1000 reports
                    val array = JSONArray()
                    // E.g. with 1,200 kept reports, indices 0 to 999 are put into the array and
                    // the last 200 are left out.
                    var i = 0
                    while (i < reports.size && i < 1000) {
                        array.put(reports[i])
                        i++
                    }
                    // f.e receives the trimmed array and a c_2 built over the full untrimmed list.
                    f.e("error_reports", array, com.facebook.c_2(reports, 3))
                }
            }

            else -> if (enabled) {
                // Any other kind starts the v0 monitoring once, under a lock on the v0.c_2 class
                // object.
                val started = v0.c_2.a
                val lockClass = v0.c_2::class.java
                synchronized(lockClass) {
                    if (!x0.a_2.b(lockClass)) {
                        try {
                            // getAndSet(true) returns the previous value, so only the first caller
                            // ever gets past this check, even across different TaggedFactory
                            // instances.
                            if (!v0.c_2.a.getAndSet(true)) {
                                val sdk = com.facebook.o_2.a
                                if (com.facebook.E_2.b()) {
                                    v0.c_2.a()
                                }
                                val threshold = v0.a_2.a
                                if (!x0.a_2.b(v0.a_2::class.java)) {
                                    try {
                                        // v0.a_2.d runs at once and then every 500 ms on v0.a_2.b.
                                        // A scheduling failure is handed to x0.a_2.a and is not
                                        // rethrown.
                                        v0.a_2.b.scheduleAtFixedRate(v0.a_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        x0.a_2.a(v0.a_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // A throwable from the start-up steps is handed to x0.a_2.a under the
                            // lock class, so it does not reach the caller.
                            x0.a_2.a(lockClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a fresh instance. Kinds not listed,
     * including 0 to 3, get D_2.
     */
    override fun c(): Array<m_2> = when (kind) {
        4 -> arrayOf<m_2>(u1.m_2())
        11 -> arrayOf<m_2>(v1.d_2())
        12 -> arrayOf<m_2>(w1.a_2())
        13 -> arrayOf<m_2>(w1.c_2())
        14 -> arrayOf<m_2>(w1.d_2())
        15 -> arrayOf<m_2>(y_2())
        else -> arrayOf<m_2>(D_2())
    }

    /**
     * Kinds 3, 17 and 18 return the input itself and only check its type. Kinds 19 to 28 first
     * cast the input to LoadingInfo and work on its data. A value of the wrong type throws
     * ClassCastException, and null input throws in those LoadingInfo kinds.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            3 -> {
                input as u1.q_2?
            }
            17 -> {
                input as Title?
            }
            18 -> {
                input as List<*>?
            }
            19 -> {
                // When data or either field is null, that part becomes "" instead of null.
                j_2(
                    ((input as LoadingInfo<*>).data as Point?)?.pointSaleText ?: "",
                    (input.data as Point?)?.pointSaleFinishDatetime ?: ""
                )
            }
            20 -> {
                (input as LoadingInfo<*>).data as GetShopPointShortageResponse?
            }
            21 -> {
                ((input as LoadingInfo<*>).data as ViewedEpisode?)?.episodeId
            }
            22 -> {
                (input as LoadingInfo<*>).data as GetEpisodeCommentLikesIdsResponse?
            }
            23 -> {
                (input as LoadingInfo<*>).data as ExecFreeSupportResponse?
            }
            24 -> {
                // Takes v_2.f0 of the list, reads its status and looks it up among
                // CouponStatus.values(); a null list or entry passes null as the code.
                EnumUtils.findByCode(
                    ((input as LoadingInfo<*>).data as List<*>?)?.let { v_2.f0(it) as ComicEntry? }?.status,
                    CouponStatus.values()
                ) as CouponStatus?
            }
            25 -> {
                (input as LoadingInfo<*>).data as GetEpisodeCommentLikeResponse?
            }
            // Kind 26 maps exactly like kind 25, and kind 28 exactly like kind 27.
            26 -> {
                (input as LoadingInfo<*>).data as GetEpisodeCommentLikeResponse?
            }
            27 -> {
                (input as LoadingInfo<*>).data as List<*>?
            }
            28 -> {
                (input as LoadingInfo<*>).data as List<*>?
            }
            // Moved out as AccountEmailMapper.
            else -> AccountEmailMapper().apply(input)
        }
    }
}
