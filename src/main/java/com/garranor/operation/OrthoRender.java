/*
 * Base renderer that keeps the surface size and passes GL surface callbacks to its subclass.
 * Surface creation sets the clear color, marks the renderer ready and calls create(). A size
 * change always records width and height, and each frame calls draw(). It also holds fields for
 * the host fragments and for touch gestures.
 */
package com.garranor.operation;

import android.opengl.GLES20;

import valtemex.photocamera.ExampleFragment;
import valtemex.photocamera.fragment.BeautyEditorP;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class OrthoRender extends OrthoGLRenderer implements Disposable {

	public int width, height;

	protected final int NONE = 0;
	protected final int DRAG = 1;
	protected final int ZOOM = 2;
	protected int mode = NONE;
	protected float oldDist = 1f, oldAngle=0.0f, newAngle=0.0f;
	protected float lastEvent[] = null;
	protected Vector3 start = new Vector3();
	BeautyEditorP ctx;
	ExampleFragment ctxs;
	Matrix4 savedMatrix = new Matrix4();

	String TAG = "OrthoRender";

	public OrthoRender(String model, String manufacture) {

		this.manufacture = manufacture;
		this.model = model;
	}
	String manufacture,model;

	@Override
	public abstract void create();

	@Override
	public abstract void draw();

	@Override
	public void dispose() {

	}

	/**
	 * Set only by onSurfaceCreated; it keeps resize from running before create().
	 */
	boolean isResume = false;

	@Override
	public abstract void resize(int width, int height);

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// glClear fills the screen with this mid-gray at half alpha.
		GLES20.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);
		Debug.showLogWithCustomTag(TAG, "called created");
		isResume=true;

		create();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Width and height are always stored. The viewport and resize run once onSurfaceCreated
		// has set isResume.
		this.width = width;
		this.height = height;

		if(isResume)
		{
			GLES20.glViewport(0, 0, width, height);

			Debug.showLogWithCustomTag(TAG, "called changed");
			resize(width, height);

		}

	}

	@Override
	public void onDrawFrame(GL10 gl) {

		draw();
	}
}
