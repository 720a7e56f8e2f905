/*
 * Builds a subscription screen in Compose from the AssetViewModel's observed result.
 * SubscriptionContent observes viewModel.result and tracks whether the body has scrolled away from
 * the top. It places SubscriptionInfo as the scrolling body and AssetListContent as the bottom
 * bar. One ScrollState is created in SubscriptionContent and passed down, so the body's scroll
 * position sets the isScrolled flag that every asset row receives as showVivatonConfirmButton.
 * Legal builds tagged link text, and LegalLinkClickListener routes taps on it to the terms and
 * privacy callbacks. Neither body nor bar shows anything until result holds a value.
 */
package subscription

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import coil.compose.AsyncImage
import com.calvotor.mage2.app.R
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.SubscriptionAsset
import app.ui.compose.StyledText as AppText
import app.repository.SwitchedLambda
import app.viewmodel.AssetViewModel

/**
 * Stacks one AmountInfoRow per asset beneath a thin gradient strip, giving every row the same
 * onPurchase and flag; an empty array leaves only the strip and an empty surface.
 */
@Composable
fun AssetListContent(
    onPurchase: SwitchedLambda,
    assetList: Array<SubscriptionAsset>,
    showVivatonConfirmButton: Boolean,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // thin shadow above the purchase area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.1f)))
                )
        )

        // Both Box children start at its top edge; the top padding comes before the background, so
        // the fill begins below the 4 dp shadow strip instead of covering it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .background(colorResource(R.color.color_F9F7F7), RectangleShape)
        ) {
            Column {
                // Rows follow array order.
                assetList.forEach { asset ->
                    AmountInfoRow(
                        asset = asset,
                        showVivatonConfirmButton = showVivatonConfirmButton,
                        onPurchase = onPurchase
                    )
                }
            }
        }
    }
}

/**
 * The tag strings pushed here must match the ones LegalLinkClickListener looks up, or taps on a
 * link run no callback.
 */
@Composable
fun Legal(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier
) {
    val legalText = buildAnnotatedString {
        append(stringResource(id = R.string.content_inapp_error_message_1))

        val terms = "terms"
        // The annotation spans only the text appended until the matching pop(), so the connecting
        // text after it is not clickable; withStyle handles its own style push and pop.
        pushStringAnnotation(tag = terms, annotation = terms)
        val uiColor = colorResource(R.color.color_00D2B6)
        withStyle(SpanStyle(color = uiColor)) {
            append(stringResource(id = R.string.common_terms))
        }
        pop()
        val and = stringResource(id = R.string.content_inapp_error_message_2)
        append(and)

        val privacy = "privacy"
        pushStringAnnotation(tag = privacy, annotation = privacy)
        withStyle(SpanStyle(color = uiColor)) {
            append(stringResource(id = R.string.common_privacypolicy))
        }
        pop()

        val appendUrlAsLink = stringResource(id = R.string.content_inapp_error_message_3)
        append(appendUrlAsLink)
    }
    val textColor = colorResource(R.color.textSecondary)

    // ClickableText reports the character offset of a tap, which the listener checks against the
    // annotation ranges.
    ClickableText(
        modifier = modifier,
        text = legalText,
        style = TextStyle(color = textColor, fontSize = 12.sp),
        onClick = remember(legalText, onTermsClick, onPrivacyClick) {
            LegalLinkClickListener(legalText, onTermsClick, onPrivacyClick)
        }
    )
}

/**
 * The factory runs only when the TextView is created, and there is no update block, so the view
 * shows the description it had at that moment.
 */
@Composable
fun Description(description: String, modifier: Modifier) {
    AndroidView(modifier = modifier, factory = {
        TextView(it).apply { text = description }
    })
}

/**
 * The expression body returns whatever the let block yields, which is the Scaffold call's Unit.
 */
@Composable
fun SubscriptionContent(
    onPurchase: SwitchedLambda,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    viewModel: AssetViewModel,
    modifier: Modifier
) =
    viewModel.result.observeAsState().let { info ->
        val scrollState = rememberScrollState()
        // Drives the flag passed to the asset rows as showVivatonConfirmButton.
        var isScrolled by remember { mutableStateOf(false) }
        // The remembered ScrollState keeps this key stable, so the collector starts once and is
        // cancelled when the composable leaves composition.
        LaunchedEffect(scrollState) {
            // snapshotFlow emits each new scroll offset: 0 sets the flag false, and 12 sets it
            // true. Scrolling back to the top clears it again.
            snapshotFlow { scrollState.value }.collect { isScrolled = it > 0 }
        }

        // The bottom bar appears only when the response has a non-null asset list, and the body
        // only when a response exists at all.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(R.color.color_F9F7F7), RectangleShape),
            bottomBar = {
                info.value?.subscriptionAssetList?.let { assets ->
                    AssetListContent(onPurchase, assets, isScrolled, Modifier)
                }
            }
        ) {
            info.value?.let { entity ->
                SubscriptionInfo(
                    onTermsClick = onTermsClick,
                    onPrivacyClick = onPrivacyClick,
                    subscriptionEntity = entity,
                    scrollState = scrollState,
                    description = viewModel.description,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

@Composable
fun SubscriptionInfo(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    subscriptionEntity: GetSubscriptionInfoResponse,
    scrollState: ScrollState,
    description: String,
    modifier: Modifier
) {
    var visible by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) { visible = true }

    // Because the Box holds both the scrolling Column and the Image drawn after it, the image sits
    // over the content.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // The image and its following spacer appear only when the list is non-null and
            // non-empty, and only the first entry is shown.
            subscriptionEntity.descriptionImageList?.firstOrNull()?.let { img ->
                AsyncImage(
                    model = img,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .aspectRatio(1.2798507f)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The padding on each child, not on the Column, lets the plan badge at 240 span the
            // full width while text stays inset 16 dp.
            AppText(
                text = subscriptionEntity.contentText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colorResource(R.color.textSecondary),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            planBadge(modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(24.dp))
            Legal(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick
            )

            Spacer(modifier = Modifier.height(24.dp))
            Description(
                description = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .alpha(0.99F)
            )
            // Trailing space at the end of the scrolling content.
            Spacer(modifier = Modifier.height(64.dp))
        }
        // Drawn after the Column, the image is painted on top of it and centred in the Box, so it
        // stays fixed while the column scrolls.
        if (visible) {
            Image(
                painter = painterResource(id = R.drawable.asset_subscription),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Fixed 40 dp bar with a crown icon and the plan name, both in color_F9F7F7, inset 16 dp from the
 * start edge.
 */
@Composable
fun planBadge(modifier: Modifier) {
    val badgeColor = colorResource(R.color.color_9853E4)
    Row(
        modifier = modifier
            .height(40.dp)
            .background(color = badgeColor, shape = RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            painterResource(R.drawable.ic_crown),
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            tint = colorResource(R.color.color_F9F7F7)
        )
        Spacer(modifier = Modifier.width(8.dp))
        AppText(
            text = stringResource(id = R.string.common_planname_plus),
            color = colorResource(R.color.color_F9F7F7),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
