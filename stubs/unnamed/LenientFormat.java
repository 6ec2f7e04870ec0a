/*
 * Stand-in for an internal of the futures library the ads SDK bundles (not served), under the name AdUtils.kt uses; nothing the app runs goes through it. Formats a message with %s placeholders.
 */
package unnamed;

public final class LenientFormat {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
