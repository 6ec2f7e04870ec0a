/*
 * Shared singleton scope whose execution context is always the empty context instance.
 */
package unnamed;

public final class DefaultScope implements ScopeSource {
    public static final DefaultScope instance = new DefaultScope();

    @Override
    public final ExecutionContext getCoroutineContext() {
        return EmptyExecutionContext.INSTANCE;
    }
}
