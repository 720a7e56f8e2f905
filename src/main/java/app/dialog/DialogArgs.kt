package app.dialog

import android.os.Bundle
import androidx.annotation.RequiresApi
import app.viewer.ErrorCode

/** The typed argument readers of API 33 and later. */
object DialogArgs {
    /** The error kind a suspension dialog shows ("key_type"), or null. */
    @RequiresApi(33)
    fun readType(arguments: Bundle): ErrorCode? = arguments.getSerializable("key_type", ErrorCode::class.java)
}
