/*
 * Handles clicks on the Home screen, with the branch picked by the action code given at
 * construction: 0 clears input and result, 1 translates, 2 copies the result to the clipboard, and
 * any other value shares it. The listener keeps no state besides the code and screen, and each
 * branch works on Home's own views and fields.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.util.Helper;

public final class HomeClickListener implements View.OnClickListener {

    public final int action;
    public final Home home;

    public HomeClickListener(Home activity, int action) {
        this.action = action;
        this.home = activity;
    }

    @Override
    public final void onClick(View view) {
        Home home = this.home;
        switch (this.action) {
            case 0:
                home.txt_transText.setText("");
                // Restores the placeholder hint once the translated text is cleared.
                home.txt_transText.setHint(R.string.transtext);
                home.sourceText.setText("");
                home.hideKeyboard();
                break;
            case 1:
                // The keyboard is hidden before translating only on Android 6.0 (API 23) and
                // later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    home.hideKeyboard();
                }
                try {
                    if (!Helper.isNetworkAvailable(home)) {
                        Toast.makeText(home, "No Network Connection...", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                } catch (Exception e) {
                    // If the network check itself throws, the failure is only logged and
                    // translation still goes ahead.
                    Log.d(home.TAG, "onClick: " + e.getMessage());
                }
                home.translateInput();
                break;
            case 2:
                home.sourceText.setCursorVisible(false);
                home.hideKeyboard();
                String text = home.txt_transText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
                // The missing-service check comes first, and an empty result is reported instead
                // of copied, so the clipboard is never set to an empty string.
                if (clipboard == null) {
                    Helper.show(home.context, "Error while voicetranslate copy");
                } else if (text.equals("")) {
                    Helper.show(home.context, "No voicetranslate to copy");
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
                    Helper.showLog("Text Copied");
                    Helper.show(home.context, "Text Copied");
                }
                break;
            default:
                home.sourceText.setCursorVisible(false);
                // The text is stored on Home before the intent is built, so it stays saved even if
                // sharing fails.
                home.savedText = home.txt_transText.getText().toString();
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    StringBuilder sb = new StringBuilder();
                    sb.append(home.savedText);
                    // A line promoting the app, built from its package name, follows the
                    // translated text.
                    sb.append("\n Enjoy the Language Translator app here : https://play.google.com/store/apps/details?id=");
                    sb.append(home.getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    home.startActivity(Intent.createChooser(shareIntent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }
        }
    }
}
