/*
 * Runs in three AsyncTask stages. The scan dialog shows on the main thread, recognition runs on a
 * worker thread, and the result comes back to the main thread to close the dialog and fill Home's
 * source field. Other screens share its state only through the static LanguageCodes.pendingBitmap,
 * which is read in the background and cleared afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.util.Helper;

/**
 * Scans LanguageCodes.pendingBitmap for Home: shows the scan dialog, recognises the text in the
 * background (blocks top to bottom, then left to right), puts it in the source field and clears
 * the image. Mode 0 is the only one Home uses.
 */
public final class LoadHistoryTask extends AsyncTask<Void, Void, String> {
    public final Home home;
    public final int mode;

    public LoadHistoryTask(Home home, int mode) {
        this.home = home;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        home.scanDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        Bitmap bitmap = LanguageCodes.pendingBitmap;
        TextRecognizerSetup setup = new TextRecognizerSetup(home, new RecognizerOptions(null));
        TextRecognizer detector = new TextRecognizer(setup);
        try {
            // When setup gives null, the scan ends with an empty string, which onPostExecute
            // reports as no text found.
            if (setup.create() == null) {
                return "";
            }
            Frame frame = new Frame(8);
            frame.bitmap = bitmap;
            ((Frame.Metadata) frame.metadata).width = bitmap.getWidth();
            ((Frame.Metadata) frame.metadata).height = bitmap.getHeight();
            // detect returns the blocks keyed in a SparseArray; they are copied into a list so
            // they can be sorted.
            SparseArray<TextBlock> found = detector.detect(frame);
            List<TextBlock> blocks = new ArrayList<>();
            for (int i = 0; i < found.size(); i++) {
                blocks.add(found.valueAt(i));
            }
            Collections.sort(blocks, new Comparator<TextBlock>() {
                @Override
                public int compare(TextBlock a, TextBlock b) {
                    // For example, tops of 40 and 10 put the second block first; equal tops of 10
                    // with lefts of 200 and 30 put the block at left 30 first.
                    int tops = a.getBoundingBox().top - b.getBoundingBox().top;
                    return tops != 0 ? tops : a.getBoundingBox().left - b.getBoundingBox().left;
                }
            });
            StringBuilder text = new StringBuilder();
            for (TextBlock block : blocks) {
                text.append(block.getText()).append("\n");
            }
            return text.toString();
        } finally {
            // The recognizer is released in finally, so the early return releases it too.
            detector.release();
        }
    }

    @Override
    protected void onPostExecute(String text) {
        home.scanDialog.dismiss();
        // The image is cleared whether or not text was found.
        LanguageCodes.pendingBitmap = null;
        if (text.trim().isEmpty()) {
            Helper.show(home, "No Text Found");
        } else {
            // Each block was followed by a newline; trimming drops the last one and any blanks
            // around the text.
            home.sourceText.setText(text.trim());
        }
    }
}
