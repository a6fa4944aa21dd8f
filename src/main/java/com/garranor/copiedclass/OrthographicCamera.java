package com.garranor.copiedclass;

import android.opengl.Matrix;

import com.garranor.operation.Matrix4;
import com.garranor.operation.Vector3;

/**
 * A 2D camera looking down the z axis with y growing upwards. It shows viewportWidth by
 * viewportHeight world units centred on position.
 */
public class OrthographicCamera {

    private static final float NEAR = -1f, FAR = 1f;

    public float viewportWidth, viewportHeight;
    public final Vector3 position = new Vector3();
    /**
     * Projection times view, valid after update().
     */
    public final Matrix4 combined = new Matrix4();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    /**
     * Recomputes combined from the viewport and position. The camera never rotates, so the view
     * is a translation by -position and projection times view is the orthographic box shifted by
     * position.
     */
    public void update() {
        float halfWidth = viewportWidth / 2f, halfHeight = viewportHeight / 2f;
        Matrix.orthoM(combined.val, 0,
                position.x - halfWidth, position.x + halfWidth,
                position.y - halfHeight, position.y + halfHeight,
                NEAR - position.z, FAR - position.z);
    }
}
