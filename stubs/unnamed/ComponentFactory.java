/*
 * Stand-in for an internal of the dependency injection the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class ComponentFactory {
    public ComponentFactory(Object context, Object params, Object name, Object service, Object executor, Object config,
                            Object logger, Object storage, Object executors, int kind) {
    }
}
