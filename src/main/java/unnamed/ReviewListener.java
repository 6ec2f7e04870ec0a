package unnamed;

import voice.translator.voicetranslate.Ads.StartActivity;

/**
 * Told how an in-app update goes; once one is downloaded (status 11) the snackbar offers to
 * install it.
 */
public final class ReviewListener implements InstallStateListener {
    static final int DOWNLOADED = 11;
    public final StartActivity activity;

    public ReviewListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(int installStatus) {
        if (installStatus == DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
