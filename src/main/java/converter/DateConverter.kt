package converter

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Room's date columns: a Date is stored as its text in the API's "yyyy-MM-dd HH:mm:ss" form, and
 * NULL stays null both ways.
 */
class DateConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromDate(date: Date?): String? =
            date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(it) }

        @JvmStatic
        @TypeConverter
        fun toDate(value: String?): Date? =
            value?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(it) }

        /** fromDate and toDate under the names other callers use. */
        @JvmStatic
        fun dateToString(date: Date?): String? = fromDate(date)

        @JvmStatic
        fun stringToDate(value: String?): Date? = toDate(value)

        @JvmStatic
        fun parseDate(value: String?): Date? = toDate(value)
    }
}
