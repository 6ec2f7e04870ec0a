/*
 * Holds one ContentSource in a final public field.
 */
package unnamed;

public final class DataSourceHolder {
    public final ContentSource source;

    public DataSourceHolder(ContentSource source) {
        this.source = source;
    }
}
