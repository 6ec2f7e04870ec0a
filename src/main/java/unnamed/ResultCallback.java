/*
 * Receives either an AppUpdateError, or update info with an update flag.
 */
package unnamed;

public interface ResultCallback {

    void onFailed(AppUpdateError error);

    void onSuccess(UpdateInfo updateInfo, Boolean shouldUpdate);

}
