/*
 * A clickable text span that opens the privacy policy URL, taken from a string resource, in
 * whatever app handles ACTION_VIEW for it.
 */
package voice.translator.voicetranslate.util;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.splash.MainActivity;

/**
 * The "Privacy Policy" link of the privacy dialog: opens the policy page.
 */
public class PrivacyPolicySpan extends ClickableSpan {
    private final MainActivity activity;

    public PrivacyPolicySpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The URL is read from resources at click time, so it follows the strings of the current
        // locale.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
