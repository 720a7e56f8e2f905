package app.prefs.delegate

import app.prefs.AppPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores one AppPreferences entry under the property's name. type selects the stored kind: 0
 * Boolean (default false), 1 Long (default 0), 2 String (default ""). id tells the entries apart.
 */
class PreferenceDelegate<T>(val id: Int, private val type: Int) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = AppPreferences.prefs
        val value: Any = when (type) {
            0 -> prefs.getBoolean(property.name, false)
            1 -> prefs.getLong(property.name, 0L)
            else -> prefs.getString(property.name, "") ?: ""
        }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = AppPreferences.prefs.edit()
        when (type) {
            0 -> editor.putBoolean(property.name, value as Boolean)
            1 -> editor.putLong(property.name, value as Long)
            else -> editor.putString(property.name, value as String)
        }
        editor.apply()
    }
}
