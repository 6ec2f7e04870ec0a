/*
 * Stand-in for an internal of the consent library (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
