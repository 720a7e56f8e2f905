/*
 * Keeps six untyped fields that different entry points fill with different kinds of data. The
 * two-argument constructor sets start and end times and a random UUID. save writes those values
 * and interruptionCount to the default shared preferences, then optionally writes source
 * application info. startTimer launches a task and keeps it in timerJob. createFromStyle fills the
 * same fields from styled attributes instead, and build copies all six fields into a
 * BookItemBuilder.
 */
package app.session

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.core.util.Preconditions
import app.integration.compat.ComposeContentLambda
import app.integration.compat.TorveNorClickListener
import app.json.io.JsonTokenWriter
import com.facebook.FacebookSdk
import com.google.android.gms.internal.mediahome_books.zzbe
import com.moloco.sdk.internal.MolocoLogger
import coroutines.Task
import coroutines.TaskLauncher
import coroutines.TaskSupport
import java.util.UUID
import scopes.TaskScope
import state.AdRenderState
import styles.Styleables
import theme.ThemeColors

open class SessionInfo() : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g {
    var startTime: Any? = null
    var endTime: Any? = null
    var sessionId: Any? = null
    var sourceInfo: Any? = null
    var timerJob: Any? = null
    var interruptionCount: Int = 0
    /**
     * The duration is stored in interruptionCount, truncated to Int, and endTime is used as the
     * launch scope. While an earlier job is still active, a second call does nothing.
     */
    fun startTimer(duration: Long) {
        // A new timer is only started when none is running
        val job: Task? = timerJob as TaskSupport?
        if (job == null || job.isCompleted() || job.isCancelled()) {
            interruptionCount = duration.toInt()
            MolocoLogger.info("LinearGoNextActionImpl", "Start timer for duration: $duration seconds")
            val action = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2(this, null)
            timerJob = TaskLauncher.launch(endTime as TaskScope?, null, 0, action, 3)
        }
    }
    override fun m(): AdRenderState {
        throw NullPointerException()
    }
  /**
   * Copies all six fields unchanged into the builder and returns the builder's result.
   */
  fun build(): BookEntity = BookItemBuilder().also {
      it.startTime = startTime
      it.endTime = endTime
      it.sessionId = sessionId
      it.sourceInfo = sourceInfo
      it.timerJob = timerJob
      it.interruptionCount = interruptionCount
  }.build()
  fun save() {
    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
    val editor = defaultSharedPreferences.edit()
    // Null times are stored as 0. sessionId must hold a UUID, which the two-argument constructor
    // supplies.
    editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", (startTime as Long?) ?: 0L)
    editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", (endTime as Long?) ?: 0L)
    editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
    editor.putString("com.facebook.appevents.SessionInfo.sessionId", (sessionId as UUID).toString())
    editor.apply()

    // Without source info the method returns here, after the session values have already been
    // applied.
    val info = sourceInfo as JsonTokenWriter? ?: return
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
    val editor2 = sharedPreferences.edit()
    editor2.putString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", info.target as String?)
    editor2.putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", info.firstElement)
    editor2.apply()
  }
    /**
     * Each call gets a fresh random UUID as sessionId; interruptionCount stays 0.
     */
    constructor(startTime: Long?, endTime: Long?) : this() {
        val uuid = UUID.randomUUID()
        this.startTime = startTime
        this.endTime = endTime
        this.sessionId = uuid
    }
companion object {
  @JvmStatic
  fun createFromStyle(styleResId: Int, context: Context): SessionInfo {
    // styleResId must not be 0.
    Preconditions.a("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
    val obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
    val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
    val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
    val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
    val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
    // The offsets read at indices 0, 2, 1 and 3 become left, top, right and bottom.
    val insets = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
    val colorList = ThemeColors.getColorStateList(context, obtainStyledAttributes, 4)
    val colorList2 = ThemeColors.getColorStateList(context, obtainStyledAttributes, 9)
    val colorList3 = ThemeColors.getColorStateList(context, obtainStyledAttributes, 7)
    val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0)
    val resourceId = obtainStyledAttributes.getResourceId(5, 0)
    val resourceId2 = obtainStyledAttributes.getResourceId(6, 0)
    val torveNorClickListener = TorveNorClickListener(0)
    val create = ComposeContentLambda.create(context, resourceId, resourceId2, torveNorClickListener)
    val layoutConfig = create.build()
    // The array is recycled only after every value, including the layout config, has been read
    // from it.
    obtainStyledAttributes.recycle()
    // Each inset must be non-negative. The result reuses the session fields: startTime holds the
    // Rect, sessionId, endTime and timerJob hold color lists, and interruptionCount holds a pixel
    // size.
    return SessionInfo().apply {
        Preconditions.checkArgumentNonnegative(insets.left)
        Preconditions.checkArgumentNonnegative(insets.top)
        Preconditions.checkArgumentNonnegative(insets.right)
        Preconditions.checkArgumentNonnegative(insets.bottom)
        this.startTime = insets
        this.endTime = colorList2
        this.sessionId = colorList
        this.timerJob = colorList3
        this.interruptionCount = dimensionPixelSize
        this.sourceInfo = layoutConfig
    }
  }
}
}
