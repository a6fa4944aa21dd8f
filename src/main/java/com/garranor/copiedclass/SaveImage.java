package com.garranor.copiedclass;

import android.app.Activity;

import gallery.camera.ImagePicker;

/**
 * Names the files that the camera writes and the home screen reads back.
 */
public class SaveImage {

    /**
     * The same path as ImagePicker.getFilePath for the same arguments, so the camera's output and
     * the file read after it are one file.
     */
    public static String getFilePath(Activity activity, String fileName, String extension, String folderName) {
        return new ImagePicker(null).getFilePath(activity, fileName, extension, folderName);
    }
}
