/*
 * Produces the fill outline for a shape layer from a keyframed shape animation. The result is
 * cached until the animation or a registered trim path reports an update. setContents gathers the
 * preceding trim paths and rounded-corner contents and hands the latter to the shape animation.
 */
package app.shape

import android.graphics.Path
import app.animation.AnimationListener
import app.animation.ShapeKeyframeAnimation
import app.layer.BaseLayer
import app.lottie.LottieDrawable
import app.model.ShapeFill
import kotlin.jvm.internal.S_2

internal class FillContent(
    private val lottieDrawable: LottieDrawable,
    layer: BaseLayer,
    fill: ShapeFill
) : ContentModel, AnimationListener {
    private val path = Path()
    private val hidden: Boolean =fill.isHidden
    private val shapeAnimation: ShapeKeyframeAnimation
    private var trimPaths: S_2 = S_2()
    private var pathValid = false

    override fun getPath(): Path {
        if (pathValid) {
            return path
        }
        path.reset()

        if (hidden) {
            pathValid = true
            return path
        }

        // When the animation has no value, the reset, empty path is returned without setting
        // pathValid, so the next call tries again.
        val shape = shapeAnimation.value ?: return path

        path.set(shape)
        path.fillType = Path.FillType.EVEN_ODD
        trimPaths.c(path)
        pathValid = true
        return path
    }

    override fun onAnimationUpdate() {
        pathValid = false
        lottieDrawable.invalidateSelf()
    }

    /**
     * Only contentsBefore is scanned. Trim paths of type 1 are collected and listened to, and
     * contentPaths is set to null when no rounded-corner content precedes this fill.
     */
    override fun setContents(contentsBefore: List<Content>, contentsAfter: List<Content>) {
        var shapePaths: ArrayList<RoundedCornersContent>? = null
        for (i in contentsBefore.indices) {
            val content = contentsBefore[i]
            if (content is TrimPathContent && content.type == 1) {
                trimPaths.a.add(content)
                content.addListener(this)
            } else if (content is RoundedCornersContent) {
                if (shapePaths == null) {
                    shapePaths = ArrayList()
                }
                shapePaths.add(content)
            }
        }
        shapeAnimation.contentPaths = shapePaths
    }

    init {
        shapeAnimation = ShapeKeyframeAnimation(fill.shapePaths.value)
        layer.addAnimation(shapeAnimation)
        shapeAnimation.addUpdateListener(this)
    }
}
