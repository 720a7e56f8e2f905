/*
 * Builds the outline of an animated rectangle with rounded corners around a centre point, using
 * position, size and corner-radius animations registered with the layer. getPath rebuilds only
 * after an animation or a listened-to trim path reports an update, and otherwise returns the
 * cached path. setContents supplies the trim paths and a fallback corner radius from a preceding
 * rounded-corner content.
 */
package app.shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.animation.AnimationListener
import app.animation.BaseKeyframeAnimation
import app.animation.FloatAnimation
import app.keypath.KeyPath
import app.layer.BaseLayer
import app.lottie.LottieDrawable
import app.lottie.LottieProperty
import app.model.RoundedRectangle
import app.utils.LottieKeyPathUtils
import app.value.LottieValueCallback
import kotlin.jvm.internal.S_2
import kotlin.math.min

internal class RoundedRectangleContent(
    private val lottieDrawable: LottieDrawable,
    layer: BaseLayer,
    shape: RoundedRectangle
) : AnimationListener, KeyPathElement, ContentModel {
    private val path = Path()
    private val rect = RectF()
    /**
     * Taken from the last RoundedCornersContent before this shape, and consulted only when the
     * shape's own radius is 0.
     */
    private var cornerRadiusAnimation: BaseKeyframeAnimation<*, Float>? = null

    private val hidden: Boolean
    override val name: String

    private var trimPaths: S_2 = S_2()
    private var pathValid = false
    private val positionAnimation: BaseKeyframeAnimation<*, PointF> =
        shape.position.createAnimation()
    private val sizeAnimation: BaseKeyframeAnimation<*, PointF> = shape.size.createAnimation()
    private val cornerRadiusFloat: FloatAnimation? = shape.cornerRadius.createAnimation() as FloatAnimation

    override fun onAnimationUpdate() {
        pathValid = false
        lottieDrawable.invalidateSelf()
    }

    override fun getPath(): Path {
        if (pathValid) {
            return path
        }

        path.reset()

        if (hidden) {
            pathValid = true
            return path
        }

        val size = sizeAnimation.value
        val halfWidth = size.x / 2f
        val halfHeight = size.y / 2f
        var radius = cornerRadiusFloat?.floatValue ?: 0f
        // Fallback: a zero radius takes the rounded-corner animation's value, capped at half the
        // smaller side.
        if (radius == 0f) {
            cornerRadiusAnimation?.let {
                radius = min(it.value, min(halfWidth, halfHeight))
            }
        }

        // Before drawing starts, minimize rounded corner radius so it won't start exceed half width
        // or height.
        val radiusLimit = min(halfWidth, halfHeight)
        // Example: size 100x40 with radius 30 gives halves of 50 and 20, so the radius becomes 20
        // and the short sides become full semicircles.
        radius = min(radius, radiusLimit)

        // The position is the rectangle's centre, and the edges lie halfWidth and halfHeight away
        // from it.
        val position = positionAnimation.value

        // right edge, bottom right corner
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius)
        // Traced with centre (0,0), size 100x40 and radius 10: the path starts at (50,-10) and
        // runs down to (50,10). The arc in rect (30,0)-(50,20), from 0 to 90 degrees, then ends at
        // (40,20) on the bottom edge.
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius)
        // Arcs are added only for a positive radius; with 0 the lines meet at square corners.
        if (radius > 0) {
            rect.set(
                position.x + halfWidth - 2 * radius,
                position.y + halfHeight - 2 * radius,
                position.x + halfWidth,
                position.y + halfHeight
            )
            // forceMoveTo false joins the arc to the current point instead of starting a new
            // contour.
            path.arcTo(rect, 0f, 90f, false)
        }

        // bottom edge, bottom left corner
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight)
        if (radius > 0) {
            rect.set(
                position.x - halfWidth,
                position.y + halfHeight - 2 * radius,
                position.x - halfWidth + 2 * radius,
                position.y + halfHeight
            )
            path.arcTo(rect, 90f, 90f, false)
        }

        // left edge, top left corner
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius)
        if (radius > 0) {
            rect.set(
                position.x - halfWidth,
                position.y - halfHeight,
                position.x - halfWidth + 2 * radius,
                position.y - halfHeight + 2 * radius
            )
            path.arcTo(rect, 180f, 90f, false)
        }

        // top edge, top right corner
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight)
        if (radius > 0) {
            rect.set(
                position.x + halfWidth - 2 * radius,
                position.y - halfHeight,
                position.x + halfWidth,
                position.y - halfHeight + 2 * radius
            )
            path.arcTo(rect, 270f, 90f, false)
        }
        // With the traced numbers the last arc ends at (50,-10), the starting point, so closing
        // adds no visible segment.
        path.close()

        trimPaths.c(path)
        pathValid = true
        return path
    }

    /**
     * A later rounded-corner content replaces an earlier one. Trim paths of type 1 are collected
     * and listened to, so their changes invalidate the path.
     */
    override fun setContents(contentsBefore: List<Content>, contentsAfter: List<Content>) {
        for (i in contentsBefore.indices) {
            val content = contentsBefore[i]
            if (content is TrimPathContent && content.type == 1) {
                trimPaths.a.add(content)
                content.addListener(this)
            } else if (content is RoundedCornersContent) {
                cornerRadiusAnimation = content.cornerRadius
            }
        }
    }

    /**
     * Properties are matched by identity, and any other property is ignored. A null callback is
     * passed on to the matched animation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun addValueCallback(callback: LottieValueCallback<*>?, property: Any?) {
        if (property === LottieProperty.SIZE) {
            sizeAnimation.setValueCallback(callback as LottieValueCallback<PointF>?)
        } else if (property === LottieProperty.POSITION) {
            positionAnimation.setValueCallback(callback as LottieValueCallback<PointF>?)
        } else if (property === LottieProperty.CORNER_RADIUS) {
            cornerRadiusFloat?.setValueCallback(callback as LottieValueCallback<Float>?)
        }
    }

    override fun resolveKeyPath(
        keyPath: KeyPath,
        depth: Int,
        accumulator: ArrayList<KeyPath?>,
        currentPartialKeyPath: KeyPath?
    ) {
        LottieKeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this)
    }

    /**
     * Registering each animation with the layer and listening to it is what clears pathValid when
     * a value changes.
     */
    init {
        name = shape.name
        hidden = shape.isHidden
        layer.addAnimation(positionAnimation)
        layer.addAnimation(sizeAnimation)
        layer.addAnimation(cornerRadiusFloat)
        positionAnimation.addUpdateListener(this)
        sizeAnimation.addUpdateListener(this)
        cornerRadiusFloat?.addUpdateListener(this)
    }
}
