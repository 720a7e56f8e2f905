/*
 * Formats a nullable Int with the default locale's grouping; null gives "".
 */
package app.util5

import java.text.NumberFormat

/**
 * Intをフォーマットします。
 *
 * @return フォーマットされた値
 */
fun Int?.formatNumber(): String {
    if (this == null) {
        return ""
    }
    return NumberFormat.getNumberInstance().format(this)
}
