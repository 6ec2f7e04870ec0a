/*
 * Stand-in for an internal of the dependency injection the ads SDK bundles (not served), under the name DataHolder uses; nothing the app runs goes through it.
 */
package unnamed;

public class AdsComponent {
    public Object executorProvider;
    public Object configProvider;
    public ContextSource contextProvider;
    public Object loggerProvider;
    public Object storageProvider;
}
