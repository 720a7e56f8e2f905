/*
 * Folds Japanese text into one form for comparison. Half-width kana become full-width through
 * KanaMappings.HALF_TO_FULL_KANA, and each character then passes through kanaCharNormalizer and
 * uppercase. After that, katakana becomes hiragana and small kana become plain.
 */
package app.support

import app.clickable.kanaCharNormalizer
import app.util5.KanaMappings

fun String.normalizeJapanese(): String {
    val fullWidthKanaMap = KanaMappings.HALF_TO_FULL_KANA
    val sb = buildString {
        val chars = this@normalizeJapanese.toCharArray()
        var i = 0
        while (i < chars.size) {
            val c = chars[i]
            val one = c.toString()
            // Two-character keys are tried before one-character keys, so a pair in the map wins
            // over its first character alone; two is null at the last character.
            val two = if (i + 1 < chars.size) String(charArrayOf(c, chars[i + 1])) else null

            when {
                two != null && fullWidthKanaMap.containsKey(two) -> {
                    append(fullWidthKanaMap[two])
                    // Skips the pair's second character, so with the step below i moves by two.
                    i++
                }
                fullWidthKanaMap.containsKey(one) -> {
                    append(fullWidthKanaMap[one])
                }
                else -> {
                    append(c)
                }
            }
            i++
        }
    }

    // The katakana-to-hiragana shift must come before the small-kana map so small katakana end up
    // plain: U+30A1 minus 0x60 gives U+3041, which the last map turns into U+3042.
    return sb.chunked(1).joinToString("", transform = kanaCharNormalizer).uppercase().map { ch ->
        // Katakana to hiragana, full-width ASCII symbols and digits to half-width, wave dash and ideographic space to ASCII.
        when (ch.code) {
            in 0x30A1..0x30F6 -> ch - 0x0060
            in 0xFF01..0xFF20 -> ch - 0xFEE0
            0x301C -> '\u007E'
            0x3000 -> '\u0020'
            else -> ch
        }
    }.joinToString("").map { char ->
        // Small and archaic kana to their plain forms.
        when (char) {
            '\u3041' -> '\u3042'
            '\u3043' -> '\u3044'
            '\u3045' -> '\u3046'
            '\u3047' -> '\u3048'
            '\u3049' -> '\u304a'
            '\u3063' -> '\u3064'
            '\u3083' -> '\u3084'
            '\u3085' -> '\u3086'
            '\u3087' -> '\u3088'
            '\u308e' -> '\u308f'
            '\u3090', '\u30f0' -> '\u3044'
            '\u3091', '\u30f1' -> '\u3048'
            else -> char
        }
    }.joinToString("")
}
