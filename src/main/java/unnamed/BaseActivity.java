/*
 * Gives every subclass a SessionManager that onCreate builds from the activity itself.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import voice.translator.voicetranslate.util.SessionManager;

/**
 * An activity with the session preferences at hand.
 */
public class BaseActivity extends AppCompatActivity {
    public SessionManager preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, so it stays null until a subclass has called through to
        // this onCreate.
        preferences = new SessionManager(this);
    }
}
