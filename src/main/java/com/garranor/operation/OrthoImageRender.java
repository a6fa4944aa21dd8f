/*
 * Turns a bitmap into an adjusted image with OpenGL ES 2.0 and draws it centered on the surface.
 * create() compiles the shader programs, and createOriginalTexture() and initTexture() then build
 * the textures, quad meshes and three RGBA framebuffers, all sized to the width-scaled image. Each
 * draw() runs the tasks queued by runOnDraw, passes the image through the bright shader, passes
 * that result through the contrast shader, and screen-blends it with the unadjusted image into a
 * final buffer. It then shows either that result or the original texture.
 */
package com.garranor.operation;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;

import com.garranor.copiedclass.FrameBuffer;
import com.garranor.copiedclass.GLScreenImage;
import com.garranor.copiedclass.Mesh2;
import com.garranor.copiedclass.OrthoShaderProgram;
import com.garranor.copiedclass.OrthoTexture;
import com.garranor.copiedclass.OrthographicCamera;
import com.garranor.copiedclass.RawResourceReader;
import com.garranor.copiedclass.VertexAttribute;

import valtemex.photocamera.ExampleFragment;
import valtemex.photocamera.R;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.fragment.BeautyEditorP;

import java.util.LinkedList;
import java.util.Queue;

public class OrthoImageRender extends OrthoRender {

    /**
     * Size of the scaled image texture; the framebuffers and offscreen meshes use it, and draw()
     * sets the camera viewport to it for the offscreen passes.
     */
    int meshWidth = 0, meshHeight = 0;
    private OrthoShaderProgram shader, brightShader, contrastShader, mainShader, blendScreenShader;
    private OrthoTexture bgTexture, mainTexture, originalTexture;
    private Mesh2 bgMesh, mainMesh, contrastFrameBufferMesh, brightFrameBufferMesh;
    /**
     * Tasks handed in by runOnDraw and drained at the start of each draw(); the queue object
     * itself is the lock on both sides.
     */
    Queue<Runnable> mRunOnDraw;
    /**
     * isActual shows the original texture instead of the processed result; isSave is a one-shot
     * capture request that draw() clears once the bitmap is taken.
     */
    public boolean isActual = false, isSave = false;
    public int imageSaveFlag = 0;
    Bitmap bmp, originalBmp;
    OrthographicCamera camera;
    private FrameBuffer finalFrameBuffer, brightFrameBuffer, contrastFrameBuffer;
    /**
     * Sent as the bright and contrast uniforms on every renderMesh call, so a change shows on the
     * next frame.
     */
    public float brightValue = 0.5f, contrastValue = 1.14f;
    String TAG = "OrthoImageRender";
    Handler removeImagehandler;

    public OrthoImageRender(ExampleFragment ctxs, String model, String manufacture) {
        super(model, manufacture);
        this.ctxs = ctxs;
        mRunOnDraw = new LinkedList<Runnable>();
    }

    public OrthoImageRender(BeautyEditorP ctx, Handler removeImagehandler, String model, String manufacture) {
        super(model, manufacture);
        this.ctx = ctx;
        this.removeImagehandler = removeImagehandler;
        mRunOnDraw = new LinkedList<Runnable>();
    }

    public OrthoImageRender(BeautyEditorP ctx, String model, String manufacture) {
        super(model, manufacture);
        this.ctx = ctx;
        mRunOnDraw = new LinkedList<Runnable>();
    }

    @Override
    public void create() {
        // Each program pairs the same vertex shader with a different fragment shader; ctx must be
        // set, as it supplies the context for reading assets.
        String vertexShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/shader.glsl");
        String fragmentShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/normal.glsl");
        shader = new OrthoShaderProgram(vertexShader, fragmentShader);

        String brightvertexShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/shader.glsl");
        String bright_shader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/bright.glsl");
        brightShader = new OrthoShaderProgram(brightvertexShader, bright_shader);

        String contrastvertexShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/shader.glsl");
        String contrast_shader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/contrast.glsl");
        contrastShader = new OrthoShaderProgram(contrastvertexShader, contrast_shader);

        String screenvertexShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/shader.glsl");
        String screen_shader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/screen.glsl");
        blendScreenShader = new OrthoShaderProgram(screenvertexShader, screen_shader);

        String mainvertexShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/shader.glsl");
        String mainfragmentShader = RawResourceReader.readTextFileFromAssets(ctx.getContext(), "shaders/main_shader.glsl");
        mainShader = new OrthoShaderProgram(mainvertexShader, mainfragmentShader);
    }


    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }


    /**
     * Loads the drawable once and builds a full-surface mesh, but it also sets
     * meshWidth/meshHeight to the drawable's size, so it has to run before textureCreate or the
     * framebuffers would take that size.
     */
    public void bgTexture() {
        if (bgTexture == null) {
            bgTexture = new OrthoTexture(context, R.drawable.bird_6, true);
            bgMesh = getMesh(width / 2 - (width / 2), height / 2 - (height / 2), width, height, shader);
            meshWidth = bgTexture.getWidth();
            meshHeight = bgTexture.getHeight();
        }
    }


    /**
     * The first call with a bitmap builds the texture and framebuffers; later calls dispose the
     * old texture and all three buffers and rebuild them, which needs bmp still set because
     * textureCreate scales it.
     */
    public void initTexture() {
        if (bmp != null && mainTexture == null) {
            textureCreate();
            createBuffers();
        } else if (mainTexture != null) {
            mainTexture.dispose();
            textureCreate();
            brightFrameBuffer.dispose();
            contrastFrameBuffer.dispose();
            finalFrameBuffer.dispose();
            createBuffers();
        }
    }

    public Bitmap getOriginalBmp() {
        return originalBmp;
    }

    public void setOriginalBmp(Bitmap originalBmp) {
        this.originalBmp = originalBmp;
    }

    public void createOriginalTexture() {

        if (originalBmp != null) {
            originalTexture = new OrthoTexture(originalBmp, false);
            camera = new OrthographicCamera(width, height);
            bgTexture();
        }
    }


    /**
     * Expects createOriginalTexture to have run, since the old texture is disposed first.
     */
    public void updateOriginalText() {

        if (originalBmp != null) {

            originalTexture.dispose();
            originalTexture = new OrthoTexture(originalBmp, false);
        }
    }


    /**
     * Replaces bmp with its width-scaled copy and centers the mesh: a 1080x810 image on a
     * 1080x1920 surface starts at x = 540 - 540 = 0, y = 960 - 405 = 555. Framebuffer meshes sit
     * at the origin because the buffers are image-sized.
     */
    private void textureCreate() {

       bmp = scaleBitmapWidth(bmp, width);
        mainTexture = new OrthoTexture(bmp, false);

        meshWidth = mainTexture.getWidth();
        meshHeight = mainTexture.getHeight();
        mainMesh = getMesh(width / 2 - (meshWidth / 2), height / 2 - (meshHeight / 2), meshWidth, meshHeight, shader);

        brightFrameBufferMesh = getMesh(0, 0, meshWidth, meshHeight, brightShader);
        contrastFrameBufferMesh = getMesh(0, 0, meshWidth, meshHeight, contrastShader);
    }

    /**
     * Keeps the aspect ratio: 4000x3000 scaled to width 1080 gives ratio 0.75 and height 810.
     * Filtering is off, so scaling picks nearest pixels.
     */
    public Bitmap scaleBitmapWidth(Bitmap bitmap, int toWidth) {

        float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        int nHeight = (int) (toWidth * ratio);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, toWidth, nHeight, false);
        return scaled;
    }

    private void createBuffers() {

        brightFrameBuffer = new FrameBuffer(
                FrameBuffer.Format.RGBA, meshWidth, meshHeight,
                false);
        contrastFrameBuffer = new FrameBuffer(FrameBuffer.Format.RGBA,
                meshWidth, meshHeight,
                false);

        finalFrameBuffer = new FrameBuffer(
                FrameBuffer.Format.RGBA, meshWidth, meshHeight,
                false);
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Centers the camera on the viewport so world coordinates (0,0) to (width,height) fill the
     * view; for 1080x810 the position is (540, 405).
     */
    private void updateCamera(OrthographicCamera camera, int width, int height) {

        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.position.set(camera.viewportWidth / 2f,
                camera.viewportHeight / 2f, 0);
        camera.update();
    }

    /**
     * Builds a four-vertex quad at (x, y) of the given size, with 2D positions and texture
     * coordinates, and fetches its attribute locations from the given shader.
     */
    private Mesh2 getMesh(int x, int y, int width, int height,
                          OrthoShaderProgram shader) {
        VertexAttribute va[] = new VertexAttribute[]{
                new VertexAttribute(VertexAttribute.POSITION, 2, "a_position"),
                new VertexAttribute(VertexAttribute.TEXTURE_COORDINATES, 2, "a_texCoords")};
        Mesh2 mesh = new Mesh2(4, 3, va);
        float[] vertexs = mesh.getPlaneVertices(x, y, width, height);
        mesh.setVertices(vertexs);
        float[] texcoords = mesh.getPlaneTexCoords();
        mesh.setTexCoords(texcoords);
        mesh.fetchAttributes(shader);
        return mesh;
    }

    /**
     * Sets the camera matrix and the bright and contrast uniforms on whatever shader is passed, so
     * one helper serves every pass.
     */
    private void renderMesh(Mesh2 mesh, OrthoTexture texture,
                            OrthographicCamera camera, OrthoShaderProgram shader) {
        shader.begin();
        {
            texture.bind();
            shader.setUniformMatrix("combined", camera.combined);

            shader.setUniformf(shader.fetchUniformLocation("bright"),
                    brightValue);
            shader.setUniformf(
                    shader.fetchUniformLocation("contrast"),
                    contrastValue);

            mesh.render(shader, GLES20.GL_TRIANGLE_STRIP);
        }
        shader.end();
    }

    @Override
    public void draw() {

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Queued work runs before rendering so that textures swapped in from other threads are in
        // place for this frame.
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.poll().run();
            }
        }

        if (camera != null) {
            updateCamera(camera, meshWidth, meshHeight);
        }


        if (bgTexture != null && bgMesh != null && camera != null) {
        }


        // Nothing is drawn until createBuffers has run.
        if (brightFrameBuffer != null) {

            Log.i("MainActivity", "brightFrameBuffer");

            // Pass one draws the image through the bright shader.
            brightFrameBuffer.begin();
            renderMesh(brightFrameBufferMesh, mainTexture, camera,
                    brightShader);
            brightFrameBuffer.end(0, 0, width, height);


            // Pass two reads the output of pass one, so brightness is applied before contrast.
            contrastFrameBuffer.begin();
            renderMesh(contrastFrameBufferMesh,
                    brightFrameBuffer.getColorBufferTexture(), camera,
                    contrastShader);
            contrastFrameBuffer.end(0, 0, width, height);

            // Pass three puts the original image on unit 1 and the adjusted one on unit 0; the
            // integer uniforms tell the blend shader's samplers which unit is which.
            finalFrameBuffer.begin();
            blendScreenShader.begin();
            mainTexture.bind(1);
            contrastFrameBuffer.getColorBufferTexture().bind(0);
            blendScreenShader.setUniformi("baseTexture", 1);
            blendScreenShader.setUniformi("blurTexture", 0);
            blendScreenShader.setUniformMatrix("combined", camera.combined);
            contrastFrameBufferMesh.render(blendScreenShader,
                    GLES20.GL_TRIANGLE_STRIP);
            blendScreenShader.end();

            Log.i("MainActivity", "issave" + isSave);
            // The capture runs before finalFrameBuffer.end, while the final buffer is still bound,
            // and stores a meshWidth x meshHeight bitmap on the activity. It then sets the flag
            // and wakes any thread waiting on ctx.
            if (isSave) {
                ((MainActivity) ctx.getActivity()).smoothBitmap = GLScreenImage.getBitmap((MainActivity) ctx.getActivity(), meshWidth, meshHeight);
                isSave = false;
                imageSaveFlag = 1;

                synchronized (ctx) {
                    ctx.notify();
                }
            }
            finalFrameBuffer.end(0, 0, width, height);

            // Switches back to surface coordinates so the centered mainMesh lands on screen.
            if (camera != null) {
                updateCamera(camera, width, height);
            }

            // isActual skips the adjustments and shows the original bitmap's texture through
            // mainShader.
            if (!isActual) {
                renderMesh(mainMesh, finalFrameBuffer.getColorBufferTexture(),
                        camera, shader);
            } else {
                renderMesh(mainMesh, originalTexture, camera, mainShader);
            }

        }

    }

    /**
     * Can be called from other threads; queued tasks run on the next draw(), in the order they
     * were added.
     */
    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }
}
