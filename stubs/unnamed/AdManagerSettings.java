/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses: how often settings may be fetched.
 */
package unnamed;

public class AdManagerSettings {
    public long interval;

    public AdManagerSettings() {
    }

    public AdManagerSettings(AdManagerSettings builder) {
        this.interval = builder.interval;
    }
}
