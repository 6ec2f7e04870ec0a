/*
 * Stand-in for the native handle of the text recognizer (Play Services Vision, not served).
 * Recognition is done by Debian's tesseract: create() answers the command's path, or null when it
 * is not installed (the recognizer is then "not operational", as on a device without the model).
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class TextRecognizerSetup {
    public TextRecognizerSetup(Context context, RecognizerOptions options) {
    }

    public Object create() {
        for (String dir : System.getenv().getOrDefault("PATH", "/usr/bin").split(File.pathSeparator)) {
            File command = new File(dir, "tesseract");
            if (command.canExecute()) {
                return command.getPath();
            }
        }
        return null;
    }
}
