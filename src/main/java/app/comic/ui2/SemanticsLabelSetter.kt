package app.comic.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

/**
 * One object per label: kind picks which text invoke sets on the receiver. Arity stays 1 to match
 * the single receiver argument.
 */
class SemanticsLabelSetter(
    arity: Int,
    val kind: Int,
) : Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Any kind outside 0..15 falls to the else branch, so 16 and every unknown value get the
        // same label.
        when (kind) {
            0 -> receiver.t("未いいね")
            1 -> receiver.t("いいね済")
            2 -> receiver.t("Emptyテキスト")
            3 -> receiver.t("お気に入り")
            4 -> receiver.t("サムネイル")
            5 -> receiver.t("更新ラベル")
            6 -> receiver.t("ピン留め")
            7 -> receiver.t("作品名")
            8 -> receiver.t("チャージ完了アイコン")
            // Kind 11 sets this same text, so the two kinds produce identical labels.
            9 -> receiver.t("チケットテキスト")
            10 -> receiver.t("チャージ中アイコン")
            11 -> receiver.t("チケットテキスト")
            12 -> receiver.t("お気に入り編集ボタン")
            13 -> receiver.t("お気に入り編集クリック")
            14 -> receiver.t("応援クリック")
            15 -> receiver.t("いいねボタン")
            else -> receiver.t("更新詳細テキスト")
        }
    }

    /**
     * Shared instances let callers pass the same object on every recomposition instead of creating
     * a new lambda each time.
     */
    companion object {
        val unliked: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 0)
        val liked: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 1)
        val emptyText: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 2)
        val favorite: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 3)
        val thumbnail: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 4)
        val updateLabel: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 5)
        val pinned: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 6)
        val workTitle: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 7)
        val chargeCompleteIcon: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 8)
        val ticketText: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 9)
        val chargingIcon: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 10)
        val ticketTextSecondary: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 11)
        val favoriteEditButton: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 12)
        val favoriteEditClick: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 13)
        val supportClick: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 14)
        val likeButton: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 15)
        val updateDetailText: SemanticsLabelSetter = SemanticsLabelSetter(arity = 1, kind = 16)
    }
}

/** A node's label, as the screens' other semantics set it. */
private fun SemanticsPropertyReceiver.t(label: String) {
    contentDescription = label
}
