package app.util

import network.CodedEnum

object EnumUtils {

    /**
     * The constant of [enumValues] whose code equals [value], or null when none does or
     * [value] is null.
     */
    @JvmStatic
    fun <T : CodedEnum> findByCode(value: Int?, enumValues: Array<T>): T? =
        enumValues.firstOrNull { it.code == value }
}
