/*
 * Stand-in for Firebase Analytics' internal event task (not served): one event with its name and parameters.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsEvent {
    public AnalyticsEvent(FirebaseAnalytics.Client client, Object origin, String name, Bundle params, boolean immediate) {
    }
}
