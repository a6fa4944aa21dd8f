package com.garranor.copiedclass;

import android.opengl.GLES20;

import com.garranor.operation.Matrix4;

/**
 * A GL program linked from a vertex and a fragment shader source. Needs a current GL context.
 */
public class OrthoShaderProgram {

    private final int program;

    public OrthoShaderProgram(String vertexShader, String fragmentShader) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void begin() {
        GLES20.glUseProgram(program);
    }

    public void end() {
        GLES20.glUseProgram(0);
    }

    /**
     * Returns -1 when the program has no such uniform; setting location -1 is ignored by GL.
     */
    public int fetchUniformLocation(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    int getAttributeLocation(String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
        GLES20.glUniformMatrix4fv(fetchUniformLocation(name), 1, false, matrix.val, 0);
    }

    public void setUniformf(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    public void setUniformi(String name, int value) {
        GLES20.glUniform1i(fetchUniformLocation(name), value);
    }
}
