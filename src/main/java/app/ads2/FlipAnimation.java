/*
 * Rotates a view about the vertical axis through (pivotX, pivotY) by an angle interpolated from
 * totalAngle, 360 degrees, while a camera z offset that peaks at 180 degrees adds depth.
 * initialize creates the Camera, and the animation framework calls it before applyTransformation,
 * which saves and restores the camera around each frame.
 */
package app.ads2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

    public final float totalAngle;
    public final float pivotX;
    public final float pivotY;
    public Camera camera;

    public FlipAnimation(float pivotX, float pivotY) {
        super();
        this.totalAngle = 360;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public final void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        final float fromDegrees = AnimationMath.interpolate(totalAngle, 0f, interpolatedTime, 0f);
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();
        camera.save();
        // depth grows towards half a turn and shrinks back afterwards
        final float zDepth = ((fromDegrees < 180 ? fromDegrees / 360f : (360f - fromDegrees) / 360f)) * 2.3f;
        final float x = pivotX, y = -pivotY;
        camera.translate(0, 0, zDepth * Math.max(x, pivotY));
        camera.rotateY(fromDegrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Translating by minus the pivot first and back afterwards makes the camera rotation turn
        // about (pivotX, pivotY) rather than the view's origin.
        matrix.preTranslate(-x, y);
        matrix.postTranslate(x, pivotY);
    }
}
