/*
 * Listens on Home's source text and acts only in onTextChanged; the other two callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.Home;

/**
 * Clearing Home's source text also clears the translation and restores its hint.
 */
public final class InputTextWatcher implements TextWatcher {
    public final Home home;

    public InputTextWatcher(Home home) {
        this.home = home;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only on a change that leaves the field empty; edits that keep some text leave the
        // translation as it is. Setting the translation to empty lets its hint show.
        if (s.length() == 0) {
            home.txt_transText.setText("");
            home.txt_transText.setHint(R.string.transtext);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
