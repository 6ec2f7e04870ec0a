/*
 * Stand-in for the revenue counter of the ads reporting helpers (not served), under the name AdUtils.kt uses.
 */
package unnamed;

public final class RevenueState {
    public static float pendingMicros;
}
