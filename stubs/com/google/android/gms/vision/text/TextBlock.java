/*
 * Stand-in for a recognised block of text (Play Services Vision, not served): the block's box on
 * the image and its lines of text.
 */
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public class TextBlock {
    final Rect box;
    final StringBuilder text = new StringBuilder();

    TextBlock(Rect box) {
        this.box = box;
    }

    public Rect getBoundingBox() {
        return box;
    }

    public String getText() {
        return text.toString();
    }
}
