/*
 * Each get builds a new ExecutorBundle tagged 1 from the shared background pool and a TimerService
 * fetched from the lazy provider.
 */
package unnamed;

public final class ExecutorProvider implements InstanceFactory {
    public final InstanceProvider provider;

    public ExecutorProvider(LazyProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        BackgroundExecutor executor = ExecutorPool.background;
        Checks.checkNotNull(executor);
        TimerService timer = (TimerService) this.provider.get();
        return new ExecutorBundle(1, executor, timer);
    }
}
