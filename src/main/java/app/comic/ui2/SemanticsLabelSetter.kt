/*
 * Turns a numeric kind into a semantics callback that writes one fixed contentDescription string
 * onto the node it is given. Callers pass one of the companion instances to Modifier.semantics,
 * and Compose invokes it with that node's SemanticsPropertyReceiver. Each instance keeps its kind
 * for its whole life, and invoke picks the string with a when over that value, so the same
 * instance always writes the same label.
 */
package app.comic.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

/**
 * arity goes to the Lambda base, and every companion instance passes 1 to match the single
 * receiver argument; kind selects the label.
 */
class SemanticsLabelSetter(
    arity: Int,
    val kind: Int,
) : Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Kinds 0 to 15 each have their own branch, and 9 and 11 write the same string. Any other
        // value, such as the 16 used by updateDetailText or a negative number, falls to the else
        // branch.
        when (kind) {
            0 -> receiver.contentDescription = "未いいね"
            1 -> receiver.contentDescription = "いいね済"
            2 -> receiver.contentDescription = "Emptyテキスト"
            3 -> receiver.contentDescription = "お気に入り"
            4 -> receiver.contentDescription = "サムネイル"
            5 -> receiver.contentDescription = "更新ラベル"
            6 -> receiver.contentDescription = "ピン留め"
            7 -> receiver.contentDescription = "作品名"
            8 -> receiver.contentDescription = "チャージ完了アイコン"
            9 -> receiver.contentDescription = "チケットテキスト"
            10 -> receiver.contentDescription = "チャージ中アイコン"
            11 -> receiver.contentDescription = "チケットテキスト"
            12 -> receiver.contentDescription = "お気に入り編集ボタン"
            13 -> receiver.contentDescription = "お気に入り編集クリック"
            14 -> receiver.contentDescription = "応援クリック"
            15 -> receiver.contentDescription = "いいねボタン"
            else -> receiver.contentDescription = "更新詳細テキスト"
        }
    }

    /**
     * Shared instances cover each kind from 0 through 16, so composables reuse the same object
     * instead of building a new setter on each call.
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
