/*
 * Displays the activity_tips layout; onCreate only calls the superclass and sets the content view.
 */
package voice.translator.voicetranslate.Ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import voice.translator.voicetranslate.R;

/**
 * Tips on using the translator.
 */
public class TipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
    }
}
