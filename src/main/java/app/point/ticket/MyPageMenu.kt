package app.point.ticket

import app.ads2.ComposerHelper
import app.ui.menu.MenuChip
import app.ui.mypage.MenuRowRestartLambda
import app.viewmodel.Badge
import profile.MyPageNavigationAction
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt

object MyPageMenu {
    /**
     * 背景付きメニュー行。各項目の押下で対応するアクションを呼ぶ。
     *
     * @param badge 先頭の項目に表示する件数バッジ。
     */
    @JvmStatic
    fun MenuRow(
        badge: Badge?,
        noticeAction: MyPageNavigationAction,
        profileAction: MyPageNavigationAction,
        readHistoryAction: MyPageNavigationAction,
        qaAction: MyPageNavigationAction,
        auth: Boolean,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer.h(-1271129465)
        // Groups are three bits wide: badge 0xe, noticeAction 0x70, profileAction 0x380,
        // readHistoryAction 0x1c00, qaAction 0xe000, a constant true 0x70000, auth 0x380000,
        // modifier 0x1c00000. Each group the caller left at zero is filled from its check.
        var changedArgs = if ((changed and 0xe) == 0) {
            (if (composerImpl.L(badge)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            changedArgs = changedArgs or (if (composerImpl.z(noticeAction)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            changedArgs = changedArgs or (if (composerImpl.z(profileAction)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            changedArgs = changedArgs or (if (composerImpl.z(readHistoryAction)) 2048 else 1024)
        }
        if ((0xe000 and changed) == 0) {
            changedArgs = changedArgs or (if (composerImpl.z(qaAction)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            changedArgs = changedArgs or (if (composerImpl.b(true)) 131072 else 65536)
        }
        // 0xc00000 is always set, so the low flag of the modifier group never comes from the
        // caller.
        val dirty = (if ((0x380000 and changed) == 0) {
            changedArgs or (if (composerImpl.b(auth)) 1048576 else 524288)
        } else {
            changedArgs
        }) or 0xc00000
        // Skipping needs dirty and 0x16db6db to equal 0x492492. In all eight groups the lowest bit
        // must be set and the highest clear, and bit 0 must be clear.
        val modifierUsed: Modifier
        // 変更がなければ描画をスキップ
        if ((0x16db6db and dirty) == 4793490 && composerImpl.i()) {
            composerImpl.E()
            modifierUsed = modifier
        } else {
            val companion = Modifier
            val rowModifier = PaddingKt.f(
                BackgroundKt.b(
                    SizeKt.e(companion, 1.0f),
                    ColorResources_androidKt.a(2131100502, composerImpl),
                    RectangleShapeKt.a
                ),
                16f
            )
            val arrangement = Arrangement.g
            composerImpl.w(693286680)
            val policy = RowKt.a(arrangement, Alignment.Companion.j, composerImpl)
            composerImpl.w(-1323940314)
            val keyHash = composerImpl.P
            val locals = composerImpl.R()
            val constructor = ComposeUiNode.Companion.b
            val content = LayoutKt.d(rowModifier)
            if (composerImpl.a !is Applier<*>) {
                ComposablesKt.b()
            }
            composerImpl.C()
            if (composerImpl.O) {
                composerImpl.j(constructor)
            } else {
                composerImpl.q()
            }
            Updater.b(composerImpl, ComposeUiNode.Companion.g, policy)
            Updater.b(composerImpl, ComposeUiNode.Companion.f, locals)
            val setKeyHash = ComposeUiNode.Companion.j
            if (composerImpl.O || composerImpl.x() != keyHash) {
                ComposerHelper.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposerHelper.invokeSkippableContent(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val rowScope = RowScopeInstance
            // Shifting left by 3 and masking with 0x380 moves noticeAction from 0x70 into
            // MenuChip's third-argument slot. The later chips bring profileAction (no shift),
            // readHistoryAction (right by 3) and qaAction (right by 6) into that same slot.
            MenuChip.Content(
                2131231249, StringResources_androidKt.a(2131952518, composerImpl), noticeAction,
                rowScope.a(companion, 1.0f, true),
                ComposableLambdaKt.b(composerImpl, 338278185, MenuBadgeContent(badge)), composerImpl,
                ((dirty shl 3) and 0x380) or 0x6000, 0
            )
            val spacing = 12f
            SpacerKt.a(composerImpl, SizeKt.t(companion, spacing))
            composerImpl.w(1527816218)
            // auth decides whether this chip's badge is drawn.
            MenuChip.Content(
                2131231270, StringResources_androidKt.a(2131952519, composerImpl), profileAction,
                rowScope.a(companion, 1.0f, true),
                ComposableLambdaKt.b(composerImpl, -501571986, MenuNewBadge(auth)), composerImpl,
                (dirty and 0x380) or 0x6000, 0
            )
            SpacerKt.a(composerImpl, SizeKt.t(companion, spacing))
            composerImpl.W(false)
            MenuChip.Content(
                2131231291, StringResources_androidKt.a(2131952523, composerImpl), readHistoryAction,
                rowScope.a(companion, 1.0f, true), null, composerImpl, (dirty shr 3) and 0x380, 16
            )
            SpacerKt.a(composerImpl, SizeKt.t(companion, spacing))
            val qaText = StringResources_androidKt.a(2131952515, composerImpl)
            val qaModifier = rowScope.a(companion, 1.0f, true)
            // The layout starts from Modifier, not from the modifier argument, and this value goes
            // to the restart.
            modifierUsed = companion
            MenuChip.Content(2131231230, qaText, qaAction, qaModifier, null, composerImpl, (dirty shr 6) and 0x380, 16)
            composerImpl.w(843872749)
            composerImpl.W(false)
            composerImpl.W(false)
            composerImpl.W(true)
            composerImpl.W(false)
            composerImpl.W(false)
        }
        val scope = composerImpl.a0()
        if (scope != null) {
            // The restart gets the original changed rather than dirty, so the groups are filled
            // again on rerun.
            scope.d = MenuRowRestartLambda(
                badge, noticeAction, profileAction, readHistoryAction, qaAction, auth, modifierUsed, changed
            )
        }
    }
}
