package app.clickable

import java.text.Normalizer

val kanaCharNormalizer = normalize@{ char: String ->
    // Characters from \u30f7 to \u30fa are returned unchanged
    if (char.compareTo("\u30f7") >= 0 && char.compareTo("\u30fa") <= 0) {
        return@normalize char
    }

    // NFD splits a voiced kana such as ガ into カ plus a mark, so removing the marks leaves カ.
    Normalizer.normalize(char, Normalizer.Form.NFD)
        .replace("\u3099", "") // 濁点
        .replace("\u309a", "") // 半濁点
}
