/*
 * Stand-in for an internal of the Google Mobile Ads mediation layer (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public final class AdResults {
    public static void consume(Object ad) {
    }
}
