package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import voice.translator.voicetranslate.Ads.TipsActivity;
import voice.translator.voicetranslate.database.HistoryActivity;
import voice.translator.voicetranslate.splash.Home;
import voice.translator.voicetranslate.util.SpeechAsync;

public final class HomeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Home home;

    public HomeClickListener2(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent historyActivity = new Intent(this.home, HistoryActivity.class);
                this.home.startActivity(historyActivity);
                return;
            case 1:
                Intent intent = new Intent(this.home, TipsActivity.class);
                this.home.startActivity(intent);
                return;
            case 2:
                this.home.sourceText.setCursorVisible(false);
                this.home.hideKeyboard();
                RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                rotateAnimation.setRepeatCount(0);
                rotateAnimation.setDuration(100L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                this.home.swap.startAnimation(rotateAnimation);

                int temp = Home.fromLangIndex;
                Home.fromLangIndex = Home.toLangIndex;
                Home.toLangIndex = temp;

                this.home.tvlangout.setText(this.home.localArray[temp]);
                this.home.tvlangout2.setText(this.home.localArray[Home.toLangIndex]);
                this.home.tvlangin.setText(this.home.localArray[Home.fromLangIndex]);
                this.home.tvlangin1.setText(this.home.localArray[Home.fromLangIndex]);
                return;
            case 3:
                this.home.sourceText.setCursorVisible(true);
                return;
            case 4:
            default:
                CharSequence textToSpeak = home.txt_transText.getText();
                String text = textToSpeak.toString();
                if (!text.equals("")) {
                    Home context = this.home.context;
                    int toLang = Home.toLangIndex;
                    String toLangCode = LanguageCodes.codes[toLang];
                    SpeechAsync speechAsync = new SpeechAsync(context, text, toLangCode);
                    speechAsync.execute(new Void[0]);
                }
        }
    }
}
