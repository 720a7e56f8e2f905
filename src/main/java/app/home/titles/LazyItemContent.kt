/*
 * Renders one entry of a lazy list. invoke receives the list scope, the item index, a composer and
 * a changed mask, reads items[index] and draws it in the layout chosen by kind. Kinds 0, 1, 2 and
 * 4 read items as Title values; kind 3 and every kind outside 0–4 read them as EventInfo. Every
 * layout hands the tapped item to onItemClick through a wrapper lambda. The three fields are set
 * at construction and never change, and invoke returns early when the dirty-flag check passes.
 */
package app.home.titles

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import app.clickable.ClickModifiers
import app.comic.ui2.TitleItem
import app.comicdetail.ui.TitleActionLambda
import app.events.EventActionLambda
import app.image.ImageComposables
import app.layout.LayoutHelpers
import app.theme.TextSizes
import app.titles.TitleClickLambda
import app.ui.compose.RecommendLayoutType
import app.ui.compose.RemoteImages
import app.ui.compose.StyledText
import app.ui.compose.ThumbnailCard
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

/**
 * Arguments arrive in the order scope, index, composer, changed, and both constructors pass arity
 * 4 to Lambda to match Function4.
 */
class LazyItemContent : Lambda<Unit>, Function4<Any, Int, Composer, Int, Unit> {

    /**
     * Selects the branch in invoke: 0 TitleItemView, 1 ThumbnailCard, 2 and 4 a column with
     * thumbnail box and texts, 3 an event banner, anything else an event thumbnail column.
     */
    val kind: Int
    /**
     * Read with the index given to invoke, so the index must be in range and the element type must
     * fit kind, or the branch's cast throws ClassCastException.
     */
    val items: List<*>
    /**
     * Stored untyped and cast in every branch: Function1 for kinds 0 to 4, Function2 for the final
     * branch, so a callback of the wrong arity fails with ClassCastException when the row is
     * drawn.
     */
    val onItemClick: Function<*>

    /**
     * Always sets kind to 0, so instances built here draw TitleItemView rows and need a Function1
     * callback.
     */
    constructor(mode: Int, onItemClick: Function1<*, *>, items: List<*>) : super(4) {
        this.kind = 0
        this.items = items
        this.onItemClick = onItemClick
    }

    /**
     * Takes items first and kind last, the reverse of the constructor above; kind is stored as
     * given, with no range check.
     */
    constructor(items: List<*>, onItemClick: Function<*>, kind: Int) : super(4) {
        this.kind = kind
        this.items = items
        this.onItemClick = onItemClick
    }

    /**
     * Builds dirty flags from changed, may return early, then runs exactly one kind branch for
     * items[index]; the result is only what that branch emits through composer.
     */
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        // Bit flags telling the composer whether the scope or the index changed.
        var dirty = changed
        // Only when the caller left the scope bits (mask 0xe) at zero is the scope passed to L: 4
        // if L returns true, else 2, ORed into changed.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.L(scope)) 4 else 2) or changed
        }
        // Likewise the index bits (mask 0x70) are filled with 32 when composer.changed(index) is
        // true, else 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Mask 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512, and 146 is 2 + 16 + 128. With
        // changed = 128 and both checks false, dirty = 146, so if i() is true, E() runs and no
        // branch draws. With changed = 0 dirty is at most 36 and never has bit 128, so a branch
        // always runs.
        if ((dirty and 0x2db) == 146 && composer.i()) {
            composer.E()
            return
        }

        when (kind) {
            0 -> {
                val title = items[index] as Title
                // The wrapper is rebuilt only when L(callback) is true or x() gives
                // Composer.Empty; otherwise the value from x() is reused. A new wrapper is handed
                // to r before K().
                composer.w(1157296644)
                val callback = onItemClick as Function1<*, *>
                val callbackChanged = composer.L(callback)
                var clickHandler = composer.x()
                if (callbackChanged || clickHandler === Composer.Empty) {
                    // TitleItemView receives this TitleClickLambda (first argument 2), not
                    // onItemClick itself.
                    clickHandler = TitleClickLambda(2, callback)
                    composer.r(clickHandler)
                }
                composer.K()
                TitleItem.TitleItemView(title, clickHandler as Function1<*, *>, null, composer, 8)
            }

            // Draws a ThumbnailCard with the TOP_TODAY_TITLE layout type from the title's
            // thumbnail URL and magazine category; taps go through TitleActionLambda with third
            // argument 2.
            1 -> {
                val item = items[index] as Title
                ThumbnailCard.Content(
                    item.thumbnailImageUrl,
                    item.magazineCategory,
                    RecommendLayoutType.TOP_TODAY_TITLE,
                    null,
                    null,
                    false,
                    TitleActionLambda(onItemClick as Function1<*, *>, item, 2),
                    composer,
                    384,
                    56,
                )
            }

            // Column holding a bordered thumbnail box, a spacer, the title name and an optional
            // campaign line. imageSize 120 goes to the column modifier, the box modifier and the
            // image modifier alike.
            2 -> {
                val item = items[index] as Title
                val modifier = Modifier
                val imageSize = 120f
                // The clickable modifier is given to the column, so a tap anywhere in it calls
                // TitleActionLambda(onItemClick, item, 5).
                val columnModifier = ClickModifiers.rippleWithIntervalClickable(
                    SizeKt.t(modifier, imageSize), 0L, false,
                    TitleActionLambda(onItemClick as Function1<*, *>, item, 5), 15,
                )
                // From here to applyModifierContent the steps run in a fixed order: two w calls,
                // key hash and locals read, applier check, C, node creation or reuse, then the
                // three updates. The box below repeats it with 733328855.
                composer.w(-483455358)
                val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
                composer.w(-1323940314)
                val columnKeyHash = composer.G()
                val columnLocals = composer.p()
                val nodeFactory = ComposeUiNode.Companion.b
                val columnContent = LayoutKt.d(columnModifier)
                // If the applier is not an Applier, ComposablesKt.b() is called and a
                // NullPointerException is thrown, so nothing below runs.
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                // f() chooses between j(nodeFactory) and q(); the same f() result, or x()
                // differing from columnKeyHash, also triggers applyCompositeKeyHash below.
                if (composer.f()) {
                    composer.j(nodeFactory)
                } else {
                    composer.q()
                }
                // setMeasurePolicy, setLocals and setKeyHash are read once here and reused for the
                // box node further down.
                val setMeasurePolicy = ComposeUiNode.Companion.g
                Updater.b(composer, setMeasurePolicy, columnPolicy)
                val setLocals = ComposeUiNode.Companion.f
                Updater.b(composer, setLocals, columnLocals)
                val setKeyHash = ComposeUiNode.Companion.j
                if (composer.f() || composer.x() != columnKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                LayoutHelpers.applyModifierContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                // 8 goes to RoundedCornerShapeKt.a for both the box clip and the image clip, and
                // is reused as the second argument of PaddingKt.j for the spacer.
                val imageRoundSize = 8f
                // The box gets the thumbnail_border color as background; the image modifier below
                // adds PaddingKt.f(modifier, 1f) before its size, which the box modifier lacks.
                val boxModifier = SizeKt.g(
                    BackgroundKt.b(
                        ClipKt.a(modifier, RoundedCornerShapeKt.a(imageRoundSize)),
                        ColorResources_androidKt.a(R.color.thumbnail_border, composer),
                        RectangleShape,
                    ),
                    imageSize,
                )
                composer.w(733328855)
                val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
                composer.w(-1323940314)
                val boxKeyHash = composer.G()
                val boxLocals = composer.p()
                val boxContent = LayoutKt.d(boxModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f()) {
                    composer.j(nodeFactory)
                } else {
                    composer.q()
                }
                Updater.b(composer, setMeasurePolicy, boxPolicy)
                Updater.b(composer, setLocals, boxLocals)
                if (composer.f() || composer.x() != boxKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                LayoutHelpers.applyModifierContent(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                val thumbnailImageUrl = item.thumbnailImageUrl
                val contentScale = ContentScale.Companion.a
                // The URL is passed as given, with ContentScale.Companion.a and null in the second
                // argument.
                ImageComposables.UrlImage(
                    thumbnailImageUrl, null,
                    ClipKt.a(SizeKt.g(PaddingKt.f(modifier, 1f), imageSize), RoundedCornerShapeKt.a(imageRoundSize)),
                    null, null, null, contentScale, 0.0f, null, 0, composer, 1572912, 952,
                )
                androidx.compose.animation.b_2.D(composer)

                // The spacer sits after the box's closing D call, between the thumbnail and the
                // texts.
                SpacerKt.a(composer, PaddingKt.j(modifier, 0.0f, imageRoundSize, 0.0f, 0.0f, 13))

                val titleName = item.titleName
                val titleColor = ColorResources_androidKt.a(R.color.primary_text, composer)
                val titleSize = TextUnitKt.d(12)
                val fontWeight = FontWeight.o
                // Title name in primary_text color at size 12 with FontWeight.o; the same
                // fontWeight is reused for the campaign line.
                StyledText.Content(
                    titleName, null, titleColor, titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 199680, 3120, 120786,
                )

                composer.w(172339539)
                // Campaign text, at size 10 in campaign_text color, is drawn only when its length
                // is above 0; an empty string leaves just the w(172339539) call and the B call.
                if (item.campaignText.length > 0) {
                    StyledText.Content(
                        item.campaignText, null, ColorResources_androidKt.a(R.color.campaign_text, composer), TextUnitKt.d(10), null,
                        fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786,
                    )
                }
                // B runs whether or not the campaign text was drawn.
                androidx.compose.animation.b_2.B(composer)
            }

            3 -> {
                val item = items[index] as EventInfo
                val bannerImageUrl = item.bannerImageUrl
                // When bannerImageUrl is null this entry emits nothing; otherwise the banner is
                // tappable through EventActionLambda(18, onItemClick, item).
                if (bannerImageUrl != null) {
                    RemoteImages.Banner(
                        bannerImageUrl,
                        ClickModifiers.rippleWithIntervalClickable(
                            Modifier, 0L, false,
                            EventActionLambda(18, onItemClick as Function1<*, *>, item), 15,
                        ),
                        0.0f, 0.0f, 0L, 0L, null, composer, 0,
                    )
                }
            }

            // Same layout as kind 2; only the TitleActionLambda third argument (6 instead of 5)
            // and the key given to w before the campaign text differ, so a change to one layout
            // must be copied to the other.
            4 -> {
                val item = items[index] as Title
                val modifier = Modifier
                val imageSize = 120f
                val columnModifier = ClickModifiers.rippleWithIntervalClickable(
                    SizeKt.t(modifier, imageSize), 0L, false,
                    TitleActionLambda(onItemClick as Function1<*, *>, item, 6), 15,
                )
                composer.w(-483455358)
                val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
                composer.w(-1323940314)
                val columnKeyHash = composer.G()
                val columnLocals = composer.p()
                val nodeFactory = ComposeUiNode.Companion.b
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f()) {
                    composer.j(nodeFactory)
                } else {
                    composer.q()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                Updater.b(composer, setMeasurePolicy, columnPolicy)
                val setLocals = ComposeUiNode.Companion.f
                Updater.b(composer, setLocals, columnLocals)
                val setKeyHash = ComposeUiNode.Companion.j
                if (composer.f() || composer.x() != columnKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                LayoutHelpers.applyModifierContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                val imageRoundSize = 8f
                val boxModifier = SizeKt.g(
                    BackgroundKt.b(
                        ClipKt.a(modifier, RoundedCornerShapeKt.a(imageRoundSize)),
                        ColorResources_androidKt.a(R.color.thumbnail_border, composer),
                        RectangleShape,
                    ),
                    imageSize,
                )
                composer.w(733328855)
                val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
                composer.w(-1323940314)
                val boxKeyHash = composer.G()
                val boxLocals = composer.p()
                val boxContent = LayoutKt.d(boxModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f()) {
                    composer.j(nodeFactory)
                } else {
                    composer.q()
                }
                Updater.b(composer, setMeasurePolicy, boxPolicy)
                Updater.b(composer, setLocals, boxLocals)
                if (composer.f() || composer.x() != boxKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                LayoutHelpers.applyModifierContent(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                val thumbnailImageUrl = item.thumbnailImageUrl
                val contentScale = ContentScale.Companion.a
                ImageComposables.UrlImage(
                    thumbnailImageUrl, null,
                    ClipKt.a(SizeKt.g(PaddingKt.f(modifier, 1f), imageSize), RoundedCornerShapeKt.a(imageRoundSize)),
                    null, null, null, contentScale, 0.0f, null, 0, composer, 1572912, 952,
                )
                androidx.compose.animation.b_2.D(composer)

                SpacerKt.a(composer, PaddingKt.j(modifier, 0.0f, imageRoundSize, 0.0f, 0.0f, 13))

                val titleName = item.titleName
                val titleColor = ColorResources_androidKt.a(R.color.primary_text, composer)
                val titleSize = TextUnitKt.d(12)
                val fontWeight = FontWeight.o
                StyledText.Content(
                    titleName, null, titleColor, titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 199680, 3120, 120786,
                )

                // Key differs from the 172339539 used at this step in kind 2.
                composer.w(-1020095809)
                if (item.campaignText.length > 0) {
                    StyledText.Content(
                        item.campaignText, null, ColorResources_androidKt.a(R.color.campaign_text, composer), TextUnitKt.d(10), null,
                        fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786,
                    )
                }
                androidx.compose.animation.b_2.B(composer)
            }

            else -> {
                // Reached for 5 and every other kind outside 0–4, negatives included; the item
                // must be an EventInfo and onItemClick a Function2.
                val item = items[index] as EventInfo
                val modifier = Modifier
                // Uses noRippleWithIntervalClickable, unlike the ripple variant in the other
                // branches, with 90 instead of 120 and EventActionLambda first argument 10.
                val columnModifier = ClickModifiers.noRippleWithIntervalClickable(
                    SizeKt.t(modifier, 90f), 0L, false,
                    EventActionLambda(10, onItemClick as Function2<*, *, *>, item), 15,
                )
                composer.w(-483455358)
                val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
                composer.w(-1323940314)
                val columnKeyHash = composer.G()
                val columnLocals = composer.p()
                val nodeFactory = ComposeUiNode.Companion.b
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.b()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.f()) {
                    composer.j(nodeFactory)
                } else {
                    composer.q()
                }
                // Only the column node is built here, with no inner box; the measure policy,
                // locals and key-hash setters are read inline.
                Updater.b(composer, ComposeUiNode.Companion.g, columnPolicy)
                Updater.b(composer, ComposeUiNode.Companion.f, columnLocals)
                val setKeyHash = ComposeUiNode.Companion.j
                if (composer.f() || composer.x() != columnKeyHash) {
                    LayoutHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                LayoutHelpers.applyModifierContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                // Thumbnail is 90 by 90, matching the 90 given for the column modifier.
                RemoteImages.Thumbnail(
                    item.thumbnailImageUrl, 90.0f, 90.0f, null, 0.0f, 0.0f, 0L, 0L, null, composer, 0, 504,
                )

                // The gap is built with SizeKt.g(modifier, 8f) rather than PaddingKt.j as in the
                // title layouts.
                SpacerKt.a(composer, SizeKt.g(modifier, 8f))

                val name = item.name
                val fontWeight = FontWeight.o
                // Name size comes from TextSizes.toSp(12, composer) rather than TextUnitKt.d(12)
                // as used for titles.
                val nameSize = TextSizes.toSp(12, composer)
                StyledText.Content(
                    name, null, ColorResources_androidKt.a(R.color.primary_text, composer), nameSize, null, fontWeight, null, 0L,
                    null, null, 0L, 2, false, 0, 2, null, null, composer, 196608, 24624, 112594,
                )
                // D is the only closing call in this branch; there is no campaign line and no B
                // call.
                androidx.compose.animation.b_2.D(composer)
            }
        }
    }
}
