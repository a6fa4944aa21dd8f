package com.garranor.operation;

import android.opengl.Matrix;

/**
 * A 4x4 matrix in column-major order, as glUniformMatrix4fv takes it. Starts as the identity.
 */
public class Matrix4 {

    public final float[] val = new float[16];

    public Matrix4() {
        Matrix.setIdentityM(val, 0);
    }
}
