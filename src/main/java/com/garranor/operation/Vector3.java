package com.garranor.operation;

/**
 * A 3D point or direction.
 */
public class Vector3 {

    public float x, y, z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
