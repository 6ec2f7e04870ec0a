/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses.
 */
package unnamed;

public interface AdManagerProvider {
    AdManager get();
}
