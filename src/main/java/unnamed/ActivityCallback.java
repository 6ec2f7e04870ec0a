package unnamed;

import android.util.Log;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * The answer to StartActivity's update check; a failure is logged and the screen goes on.
 */
public final class ActivityCallback implements ResultListener {
    public final StartActivity activity;
    public final int kind;

    public ActivityCallback(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(ResultTask task) {
        if (!task.isSuccessful()) {
            Log.e(activity.logTag, "update check failed", task.getException());
        }
    }
}
