/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public final class ConfigFlags {
    public static final ConfigFlag webViewSignalsEnabled = new ConfigFlag(false);
    public static final ConfigFlag webViewInitMaxRetries = new ConfigFlag(3);
}
