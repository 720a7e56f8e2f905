/*
 * Builds the graphics-layer block for an enter/exit animation from up to three deferred
 * animations: alpha, scale and transform origin. The constructor only stores its arguments. Each
 * call to a() asks every non-null deferred animation for animation data, passing lambdas built
 * from the enter and exit transitions, and bundles the three results, any of which may be null.
 * The transform-origin data also gets a pivot, taken from the Scale of the enter or exit
 * transition depending on the state read from the transition.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.graphics.TransformOrigin;

import c9.l_2;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    /**
     * May be null, in which case a() yields null alpha data; b and f behave the same way for scale
     * and origin.
     */
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final EnterTransition d;
    public final ExitTransition e;
    public final Transition.DeferredAnimation f;

    public a_2(Transition.DeferredAnimation alpha,
               Transition.DeferredAnimation scale,
               Transition transition,
               EnterTransition enter,
               ExitTransition exit,
               Transition.DeferredAnimation transformOrigin) {
        this.a = alpha;
        this.b = scale;
        this.c = transition;
        this.d = enter;
        this.e = exit;
        this.f = transformOrigin;
    }

    @Override
    public final l_2 a() {
        TwoWayConverter converter = EnterExitTransitionKt.a;
        Transition.DeferredAnimation alphaAnimation = this.a;
        EnterTransition enter = this.d;
        ExitTransition exit = this.e;
        Transition.DeferredAnimation.DeferredAnimationData noAnimation = null;
        Transition.DeferredAnimation.DeferredAnimationData alpha = alphaAnimation != null
                ? alphaAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$1(enter, exit),
                new EnterExitTransitionKt$createGraphicsLayerBlock$1$alpha$2(enter, exit)) : null;
        Transition.DeferredAnimation scaleAnimation = this.b;
        Transition.DeferredAnimation.DeferredAnimationData scale = scaleAnimation != null
                ? scaleAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$1(enter, exit),
                new EnterExitTransitionKt$createGraphicsLayerBlock$1$scale$2(enter, exit)) : null;
        // Before entering the enter transition's pivot is preferred, otherwise the exit transition's.
        TransformOrigin origin;
        // The state read via c.a.a() is compared with PreEnter, and every other state takes the
        // exit-first branch below.
        if (c.a.a() == EnterExitState.PreEnter) {
            Scale enterScale = enter.a().d;
            if (enterScale != null) {
                origin = new TransformOrigin(enterScale.b);
            } else {
                Scale exitScale = exit.a().d;
                if (exitScale != null) {
                    origin = new TransformOrigin(exitScale.b);
                } else {
                    // Neither transition has a Scale, so origin stays null and is still handed to
                    // the origin lambda below.
                    origin = null;
                }
            }
        } else {
            Scale exitScale = exit.a().d;
            if (exitScale != null) {
                origin = new TransformOrigin(exitScale.b);
            } else {
                Scale enterScale = enter.a().d;
                if (enterScale != null) {
                    origin = new TransformOrigin(enterScale.b);
                } else {
                    origin = null;
                }
            }
        }
        Transition.DeferredAnimation originAnimation = this.f;
        // Example: in PreEnter with no enter Scale but an exit Scale, the exit Scale's b value
        // becomes the origin captured by this lambda.
        Transition.DeferredAnimation.DeferredAnimationData transformOrigin = originAnimation != null
                ? originAnimation.a(EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$1.e,
                new EnterExitTransitionKt$createGraphicsLayerBlock$1$transformOrigin$2(origin, enter, exit)) : noAnimation;
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$block$1(alpha, scale, transformOrigin);
    }
}
