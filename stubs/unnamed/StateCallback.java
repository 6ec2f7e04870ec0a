/*
 * Stand-in for an internal of the Google Mobile Ads SDK (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public interface StateCallback {
}
