package com.garranor.copiedclass;

import gallery.camera.ImagePicker;

/**
 * Request codes shared by the camera and gallery screens.
 */
public class StaticUtils {

    /**
     * HomePageFrag reads the camera result under ImagePicker.FROM_CAMERA, so both must agree.
     */
    public static final int FROM_CAMERA = ImagePicker.FROM_CAMERA;
}
