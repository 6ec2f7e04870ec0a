/*
 * Stand-in for an internal of the remote configuration library the app reads its ad settings from (not served), under the name MyApplication uses: finds the library's components by type.
 */
package unnamed;

public final class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public Object get(Class type) {
        if (type == AdManagerProvider.class) {
            return new AdManagerProvider() {
                @Override
                public AdManager get() {
                    return AdManager.getInstance();
                }
            };
        }
        return null;
    }
}
