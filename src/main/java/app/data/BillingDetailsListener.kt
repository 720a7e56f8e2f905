/*
 * Wraps three untyped slots behind the ViewBinding interface, and the constructor used decides
 * what goes in them. The no-argument constructor puts a bare object in root. The Context
 * constructor reads a styled attribute array and keeps the objects built from three of its
 * resource IDs. The list constructor keeps a name, a read-only list and a byte array. The
 * companion copies a HomeFragment's license, header, session and key settings into a new b_2.
 */
package app.data

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.session.SessionInfo
import bytes.ByteReader
import cache.CacheConverters
import com.google.android.exoplayer2.drm.b_2
import com.google.android.material.datepicker.l_2
import com.calvotor.mage2.model.sqlite.database.database.DeprecatedCacheDatabase
import common.PdlIntersectionOfPredicateNode
import drm.LicenseCallback
import media.HomeFragment
import media.MediaConstants
import platform.Logger2
import policy.EnumUtils
import resources.AttributeResolver
import resources.ColorResources
import styles.Styleables
import java.util.Collections

/**
 * Field meaning depends on the constructor used. The billing callback is ProductDetailsHandler.
 */
class BillingDetailsListener : ViewBinding {

    /**
     * The cast only succeeds when the constructor stored a ConstraintLayout in root, so callers
     * must pick a constructor that does.
     */
    override fun getRoot(): ConstraintLayout {
        return root as ConstraintLayout
    }

    @JvmField
    val root: Any?

    @JvmField
    var continuation: Any? = null

    @JvmField
    var productType: Any? = null

    constructor() {
        root = Any()
    }

    constructor(context: Context) {
        // Attributes are obtained through the style that AttributeResolver resolves, filtered by
        // Styleables.DATE_PICKER; each getResourceId falls back to 0 when an index is unset.
        val attributeArray: TypedArray = context.obtainStyledAttributes(
            AttributeResolver.resolve(
                context,
                2130969367,
                l_2::class.java.canonicalName
            ).data,
            Styleables.DATE_PICKER
        )
        // Objects are built for indices 3, 2, 4 and 7 but not kept; only indices 1, 8 and 9 end up
        // in productType, root and continuation.
        SessionInfo.createFromStyle(attributeArray.getResourceId(3, 0), context)
        productType = SessionInfo.createFromStyle(attributeArray.getResourceId(1, 0), context)
        SessionInfo.createFromStyle(attributeArray.getResourceId(2, 0), context)
        SessionInfo.createFromStyle(attributeArray.getResourceId(4, 0), context)
        val colorStateList = ColorResources.getColorStateList(context, attributeArray, 6)
        root = SessionInfo.createFromStyle(attributeArray.getResourceId(8, 0), context)
        SessionInfo.createFromStyle(attributeArray.getResourceId(7, 0), context)
        continuation = SessionInfo.createFromStyle(attributeArray.getResourceId(9, 0), context)
        Paint().setColor(colorStateList.defaultColor)
        // Recycling must come after every read, including the color list at index 6, because a
        // recycled TypedArray can no longer be read.
        attributeArray.recycle()
    }

    constructor(code: Int, name: String?, items: ArrayList<*>?, data: ByteArray?) {
        this.root = name
        // continuation is never null here: a null items gives the shared empty list, otherwise a
        // read-only view whose contents still follow later changes to items.
        this.continuation =
            if (items == null) Collections.emptyList<Any>() else Collections.unmodifiableList(items)
        this.productType = data
    }

    companion object {
        @JvmStatic
        fun buildDrmManager(u: HomeFragment): b_2 {
            val reader = ByteReader(0.toByte(), 2)
            val callback =
                LicenseCallback(
                    u.licenseUri?.toString(),
                    u.forceDefaultUri,
                    reader
                )
            // Headers are copied one entry at a time, each put done while holding the
            // requestProperties map's lock; a key or value that is not a String fails the cast.
            val iterator = u.headers.entrySet().unmodifiableIterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                synchronized(callback.requestProperties as HashMap<*, *>) {
                    (callback.requestProperties as HashMap<String, String>).put(key, value)
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val defaultUuid = MediaConstants.DEFAULT_UUID
            val policy = EnumUtils(9)
            // A fragment without a uuid throws NullPointerException here, before any manager is
            // created.
            val uuid = u.uuid!!
            val multiSession = u.multiSession
            val playClearWithoutKey = u.playClearWithoutKey
            val trackTypes = PdlIntersectionOfPredicateNode.toIntArray(u.trackTypes)
            // Each track type must be 1 or 2 to pass the check: [2, 1] passes, while [3] fails.
            for (trackType in trackTypes) {
                Logger2.checkArgument(trackType == 2 || trackType == 1)
            }
            val manager =
                b_2(
                    uuid, callback, keyRequestParameters, multiSession, trackTypes.clone(),
                    playClearWithoutKey, policy, 300000L
                )
            var keySetId = u.keySetId
            if (keySetId != null) {
                // Copying the key set ID means the manager and the fragment never share one array;
                // a null ID stays null.
                keySetId = keySetId.copyOf(keySetId.size)
            }
            Logger2.checkState(manager.m.isEmpty())
            manager.v = 0
            manager.w = keySetId
            return manager
        }

    }
}
