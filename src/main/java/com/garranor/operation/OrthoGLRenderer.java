package com.garranor.operation;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Base for the GLSurfaceView renderers: keeps the Context that loads resources and declares the
 * create, draw and resize steps the surface callbacks drive.
 */
public abstract class OrthoGLRenderer implements GLSurfaceView.Renderer {

    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void create();

    public abstract void draw();

    public abstract void resize(int width, int height);
}
