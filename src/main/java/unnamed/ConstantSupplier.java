/*
 * Factory whose get returns the same AdSourceConfig it was built with, every time.
 */
package unnamed;

public final class ConstantSupplier implements InstanceFactory {
    public final AdSourceConfig source;

    public ConstantSupplier(AdSourceConfig source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source;
    }
}
