/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9.
 */
package unnamed;

public interface ManagerProvider {
    Object get();
}
