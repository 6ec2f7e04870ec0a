/*
 * Reads and changes Home's views and its static language indices, which LanguageItemClickListener
 * also sets. Each index picks a display name from localArray and, for speech, a code from
 * LanguageCodes.codes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import voice.translator.voicetranslate.Ads.TipsActivity;
import voice.translator.voicetranslate.database.HistoryActivity;
import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.util.SpeechAsync;

/**
 * One listener class for more Home controls: action 0 opens history, 1 opens tips, 2 swaps the
 * languages, 3 shows the cursor, anything else speaks the output.
 */
public final class HomeControlClickListener implements View.OnClickListener {
    public final int mode;
    public final Home home;

    public HomeControlClickListener(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.home.startActivity(new Intent(this.home, HistoryActivity.class));
                return;
            case 1:
                this.home.startActivity(new Intent(this.home, TipsActivity.class));
                return;
            case 2:
                this.home.sourceText.setCursorVisible(false);
                this.home.hideKeyboard();
                // One full turn of the swap icon about its own centre, 0 to 360 degrees over 100
                // ms at a steady rate, played once.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(100L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                this.home.swap.startAnimation(rotateAnimation);

                // Swapped through a temporary: a source of 8 and a target of 0 become a source of
                // 0 and a target of 8.
                int temp = Home.fromLangIndex;
                Home.fromLangIndex = Home.toLangIndex;
                Home.toLangIndex = temp;

                // temp now equals the new toLangIndex, so both target labels get the same name and
                // both source labels get the new source name.
                this.home.tvlangout.setText(this.home.localArray[temp]);
                this.home.tvlangout2.setText(this.home.localArray[Home.toLangIndex]);
                this.home.tvlangin.setText(this.home.localArray[Home.fromLangIndex]);
                this.home.tvlangin1.setText(this.home.localArray[Home.fromLangIndex]);
                return;
            case 3:
                this.home.sourceText.setCursorVisible(true);
                return;
            case 4:
            // Action 4 and any unknown value both speak.
            default:
                String text = home.txt_transText.getText().toString();
                // Nothing is spoken when the translation is empty. Otherwise SpeechAsync gets the
                // text and the target language's code; for example, index 8 gives en.
                if (!text.equals("")) {
                    new SpeechAsync(this.home.context, text, LanguageCodes.codes[Home.toLangIndex]).execute();
                }
        }
    }
}
