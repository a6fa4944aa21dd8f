package com.garranor.copiedclass;

import android.opengl.GLES20;

/**
 * An offscreen render target whose colour buffer is an OrthoTexture, with an optional 16-bit
 * depth buffer. Needs a current GL context.
 */
public class FrameBuffer {

    /**
     * Colour buffer formats; only RGBA is made.
     */
    public enum Format {
        RGBA
    }

    private final int framebuffer;
    private int depthbuffer;
    private final OrthoTexture colorTexture;
    private final int width, height;

    public FrameBuffer(Format format, int width, int height, boolean hasDepth) {
        this.width = width;
        this.height = height;
        colorTexture = new OrthoTexture(width, height);

        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, colorTexture.getId(), 0);
        if (hasDepth) {
            GLES20.glGenRenderbuffers(1, ids, 0);
            depthbuffer = ids[0];
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthbuffer);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16,
                    width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, depthbuffer);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Renders into this buffer from now on, with the viewport covering all of it.
     */
    public void begin() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Returns to the default framebuffer with the given viewport.
     */
    public void end(int x, int y, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(x, y, width, height);
    }

    public OrthoTexture getColorBufferTexture() {
        return colorTexture;
    }

    public void dispose() {
        colorTexture.dispose();
        if (depthbuffer != 0) {
            GLES20.glDeleteRenderbuffers(1, new int[]{depthbuffer}, 0);
        }
        GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
    }
}
