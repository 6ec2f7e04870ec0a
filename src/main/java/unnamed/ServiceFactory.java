/*
 * Builds a new ServiceClient on each create call from the shared default executor, checked
 * non-null first, and the Context read from the provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
    /**
     * Typed as ValueSource but only set to a ContextSource, which create casts it back to.
     */
    public final ValueSource provider;

    public ServiceFactory(ContextSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object create() {
        TaskExecutor executor = ExecutorHolder.DEFAULT;
        NullChecks.checkNotNull(executor);
        Context context = ((ContextSource)this.provider).getContext();
        ServiceClient client = new ServiceClient(executor, context, 0);
        return client;
    }
}
