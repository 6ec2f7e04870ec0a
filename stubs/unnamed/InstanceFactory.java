/*
 * Stand-in for an internal of the dependency injection the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it. It makes an instance when asked.
 */
package unnamed;

public interface InstanceFactory {
    Object create();

    static InstanceFactory of(final Object instance) {
        return new InstanceFactory() {
            @Override
            public Object create() {
                return instance;
            }
        };
    }
}
