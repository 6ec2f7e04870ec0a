/*
 * Stand-in for an internal of the ads SDK's cache service client (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionFailure result);
}
