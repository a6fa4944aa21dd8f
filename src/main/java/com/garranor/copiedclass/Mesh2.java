package com.garranor.copiedclass;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A small mesh with a position and a texture coordinate attribute, each in its own buffer, drawn
 * without indices. Used here for 4-vertex triangle-strip quads.
 */
public class Mesh2 {

    private VertexAttribute position, texCoords;
    private final FloatBuffer vertexBuffer, texCoordBuffer;
    private int positionLocation, texCoordLocation;

    /**
     * maxIndices is taken for the libGDX-style signature only; nothing is drawn indexed.
     */
    public Mesh2(int maxVertices, int maxIndices, VertexAttribute[] attributes) {
        for (VertexAttribute attribute : attributes) {
            if (attribute.usage == VertexAttribute.POSITION) {
                position = attribute;
            } else if (attribute.usage == VertexAttribute.TEXTURE_COORDINATES) {
                texCoords = attribute;
            }
        }
        vertexBuffer = newFloatBuffer(maxVertices * position.numComponents);
        texCoordBuffer = newFloatBuffer(maxVertices * texCoords.numComponents);
    }

    private static FloatBuffer newFloatBuffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Corners of the rectangle as x, y pairs in triangle-strip order: bottom left, bottom right,
     * top left, top right (y grows upwards).
     */
    public float[] getPlaneVertices(float x, float y, float width, float height) {
        return new float[]{
                x, y,
                x + width, y,
                x, y + height,
                x + width, y + height};
    }

    /**
     * Texture coordinates matching getPlaneVertices. Bitmap row 0 is the top of the image and is
     * uploaded at t = 0, so the top corners get t = 0 and the image stands upright.
     */
    public float[] getPlaneTexCoords() {
        return new float[]{
                0, 1,
                1, 1,
                0, 0,
                1, 0};
    }

    public void setVertices(float[] vertices) {
        vertexBuffer.clear();
        vertexBuffer.put(vertices).flip();
    }

    public void setTexCoords(float[] coords) {
        texCoordBuffer.clear();
        texCoordBuffer.put(coords).flip();
    }

    /**
     * Looks up the locations of both attributes in the given program.
     */
    public void fetchAttributes(OrthoShaderProgram shader) {
        positionLocation = shader.getAttributeLocation(position.alias);
        texCoordLocation = shader.getAttributeLocation(texCoords.alias);
    }

    /**
     * Draws all vertices set so far. The attribute locations are fetched again from the program
     * drawing, which need not be the one the mesh was built for.
     */
    public void render(OrthoShaderProgram shader, int primitiveType) {
        fetchAttributes(shader);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, position.numComponents, GLES20.GL_FLOAT,
                false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, texCoords.numComponents, GLES20.GL_FLOAT,
                false, 0, texCoordBuffer);
        GLES20.glDrawArrays(primitiveType, 0, vertexBuffer.limit() / position.numComponents);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }
}
