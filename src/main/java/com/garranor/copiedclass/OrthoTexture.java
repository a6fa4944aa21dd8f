package com.garranor.copiedclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A GL 2D texture made from a bitmap, a drawable or, for a FrameBuffer, empty RGBA storage.
 * Edges are clamped, since images are rarely a power of two in size. Needs a current GL context.
 */
public class OrthoTexture {

    private final int id;
    private final int width, height;

    public OrthoTexture(Bitmap bitmap, boolean useMipMaps) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        id = create(useMipMaps);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (useMipMaps) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
    }

    /**
     * Loads the drawable at its pixel size, without density scaling.
     */
    public OrthoTexture(Context context, int drawableId, boolean useMipMaps) {
        this(decode(context, drawableId), useMipMaps);
    }

    private static Bitmap decode(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), drawableId, options);
    }

    /**
     * Empty RGBA texture to render into.
     */
    OrthoTexture(int width, int height) {
        this.width = width;
        this.height = height;
        id = create(false);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    /**
     * Generates and binds a texture with linear filtering and clamped edges.
     */
    private static int create(boolean useMipMaps) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                useMipMaps ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Binds to the active texture unit.
     */
    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
    }

    /**
     * Binds to the given unit, which stays active afterwards.
     */
    public void bind(int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
    }

    public void dispose() {
        GLES20.glDeleteTextures(1, new int[]{id}, 0);
    }
}
