/*
 * Stand-in for an internal of the ads SDK's crash reporting (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

public final class CrashFlags {
    public static final ConfigFlag sampleRate = new ConfigFlag(0.0);
}
