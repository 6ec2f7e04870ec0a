/*
 * Writes the picked position into Home's static source or target index, shows the name on both
 * labels for that side, then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import voice.translator.voicetranslate.splash.Home;

/**
 * A pick in Home's language dropdown: mode 0 sets the source language, 1 the target.
 */
public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final Home home;
    public final int mode;

    public LanguageItemClickListener(Home home, int mode) {
        this.home = home;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into localArray, so the dropdown's items must
        // be in the same order as localArray.
        String name = home.localArray[position];
        if (mode == 0) {
            Home.fromLangIndex = position;
            home.tvlangin.setText(name);
            home.tvlangin1.setText(name);
        } else {
            Home.toLangIndex = position;
            home.tvlangout.setText(name);
            home.tvlangout2.setText(name);
        }
        home.popup.dismiss();
    }
}
