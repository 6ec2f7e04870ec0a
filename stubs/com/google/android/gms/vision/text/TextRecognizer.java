/*
 * Stand-in for the text recognizer (Play Services Vision, not served). detect() hands the frame's
 * pixels to Debian's tesseract and returns its blocks, keyed by block number, each with its box
 * and its words (lines separated by newlines).
 */
package com.google.android.gms.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.TextRecognizerSetup;

public class TextRecognizer {
    private final TextRecognizerSetup setup;

    public TextRecognizer(TextRecognizerSetup setup) {
        this.setup = setup;
    }

    /**
     * Unlike Play Services Vision, which recognises text on the device, this runs the tesseract
     * command from setup.create() on a temporary PPM copy of the frame and builds blocks from its
     * TSV rows; an I/O failure or interruption gives an empty array.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        Frame.Metadata size = (Frame.Metadata) frame.metadata;
        File image = null;
        try {
            image = File.createTempFile("frame", ".ppm");
            writePpm(frame.bitmap, size.width, size.height, image);
            Process process = new ProcessBuilder((String) setup.create(), image.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            int lastLine = -1;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // level page block paragraph line word left top width height confidence text
                String[] f = line.split("\t", -1);
                if (f.length < 12 || !f[0].matches("\\d+")) {
                    continue;
                }
                int block = Integer.parseInt(f[2]);
                if (f[0].equals("2")) {
                    int left = Integer.parseInt(f[6]);
                    int top = Integer.parseInt(f[7]);
                    blocks.put(block, new TextBlock(new Rect(left, top,
                            left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]))));
                } else if (f[0].equals("5") && !f[11].trim().isEmpty() && blocks.get(block) != null) {
                    StringBuilder text = blocks.get(block).text;
                    int textLine = Integer.parseInt(f[3]) * 1000 + Integer.parseInt(f[4]);
                    if (text.length() > 0) {
                        text.append(textLine == lastLine ? " " : "\n");
                    }
                    text.append(f[11].trim());
                    lastLine = textLine;
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            blocks.clear();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    /**
     * Does nothing here, while the real recognizer frees its detector's resources.
     */
    public void release() {
    }

    private static void writePpm(Bitmap bitmap, int width, int height, File file) throws IOException {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(("P6\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            for (int pixel : pixels) {
                out.write(pixel >> 16);
                out.write(pixel >> 8);
                out.write(pixel);
            }
        }
    }
}
