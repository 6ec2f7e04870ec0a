/*
 * Stand-in for the frame handed to the text recognizer (Play Services Vision, not served): the
 * bitmap and its size metadata.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    public Bitmap bitmap;
    public Object metadata = new Metadata();

    public Frame(int type) {
    }

    /** The frame's size. */
    public static class Metadata {
        public int width;
        public int height;
    }
}
