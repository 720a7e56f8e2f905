/*
 * Checks a password and returns the string resource of the first rule it breaks, or null when it
 * passes.
 */
package app.util5

import com.calvotor.mage2.R
import java.util.regex.Pattern

// Moved from the AppUtil grab-bag.
/**
 * パスワードが指定のルールを満たしているか判定します。
 *
 * @param password パスワード
 *
 * @return 判定結果
 */
fun validatePassword(password: String): Int? {
    val len = password.length
    // Both ends count: 10 and 64 characters pass.
    if (len !in 10..64) {
        return R.string.mypage_setting_validate_min_length
    }
    // Finds any character outside '!' to '~', so spaces and non-ASCII text are refused.
    var pat = Pattern.compile("(?=.*?[^!-~])")
    var matcher = pat.matcher(password)
    val hasInvalidChar: Boolean = matcher.find()
    if (hasInvalidChar) {
        return R.string.mypage_setting_validate_invalid_character
    }
    pat = Pattern.compile("[A-Z]")
    matcher = pat.matcher(password)
    val hasUpper: Boolean = matcher.find()
    pat = Pattern.compile("[a-z]")
    matcher = pat.matcher(password)
    val hasLower: Boolean = matcher.find()
    pat = Pattern.compile("[0-9]")
    matcher = pat.matcher(password)
    val hasDigit: Boolean = matcher.find()
    // The four ranges cover all ASCII punctuation.
    pat = Pattern.compile("[!-/:-@\\[-`{-~]")
    matcher = pat.matcher(password)
    val hasSymbol: Boolean = matcher.find()
    var sum = 0
    val iterator = listOf<Boolean>(hasUpper, hasLower, hasDigit, hasSymbol).iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (element as Boolean) {
            sum++
        }
    }
    // At least three of the four classes are needed: abcdefgh12 has only lower case and digits and
    // fails.
    return if (sum < 3) R.string.mypage_setting_validate_format else null
}
