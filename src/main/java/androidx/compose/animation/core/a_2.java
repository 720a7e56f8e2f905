/*
 * Implements an Easing whose field a picks either a four-segment bounce-out curve or the identity;
 * the only constructor sets a to 1, so a(x) returns x unchanged.
 */
package androidx.compose.animation.core;

public final class a_2 implements Easing {
    public final int a;

    public a_2() {
        this.a = 1;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float a(float x) {
        switch (a) {
            case 0: {
                // Bounce-out curve.
                CubicBezierEasing easing = EasingFunctionsKt.a;
                if (x < 0.36363637f) {
                    return 7.5625f * x * x;
                }
                // Example: x = 0.5 gives x2 = -0.0454546, so 7.5625 * 0.0020661 + 0.75 = 0.765625.
                if (x < 0.72727275f) {
                    float x2 = x - 0.54545456f;
                    return (7.5625f * x2 * x2) + 0.75f;
                }
                if (x < 0.90909094f) {
                    float x3 = x - 0.8181818f;
                    return (7.5625f * x3 * x3) + 0.9375f;
                }
                float x4 = x - 0.95454544f;
                return (7.5625f * x4 * x4) + 0.984375f;
            }
            default: {
                CubicBezierEasing easing = EasingKt.a;
                return x;
            }
        }
    }
}
