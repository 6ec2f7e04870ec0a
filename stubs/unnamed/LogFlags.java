/*
 * Stand-in for an internal of the ads SDK's logging (not served), under the name AdUtils.kt uses. Verbose ads logging is off.
 */
package unnamed;

public final class LogFlags {
    public static final ConfigFlag verboseEnabled = new ConfigFlag(false);
}
