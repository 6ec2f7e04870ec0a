/*
 * Stand-in for an internal of the coroutines flow library (not served), under the name AdUtils.kt uses; nothing the app runs goes through it.
 */
package unnamed;

public interface Wf {
}
