/*
 * Callback that receives one untyped result object through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    public void onResult(Object result);
}
