/*
 * Stand-in for an internal of the Play in-app update library (not served), under the name StartActivity uses. The store is a host that cannot be reached here: the update service has no connector, so update requests fail with code -9. The component that provides the update manager.
 */
package unnamed;

public class ReviewComponent {
    public final ManagerProvider managerProvider;

    public ReviewComponent(final ContextModule module) {
        managerProvider = new ManagerProvider() {
            private ReviewManagerImpl manager;

            @Override
            public synchronized Object get() {
                if (manager == null) {
                    manager = new ReviewManagerImpl(module.context);
                }
                return manager;
            }
        };
    }
}
