package voice.translator.voicetranslate.database;

import android.app.Activity;

/**
 * Back on the history screen: it closes.
 */
final class BackPressHandler {
    private BackPressHandler() {
    }

    static void handle(Activity activity) {
        activity.finish();
    }
}
