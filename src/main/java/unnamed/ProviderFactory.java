/*
 * Builds a ComponentBundle from the shared default dependency and three generic providers, casting
 * each value to its required type.
 */
package unnamed;

public final class ProviderFactory implements ValueFactory {

    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;

    public ProviderFactory(ValueProvider first, ValueProvider second, ValueProvider third) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override
    public final ComponentBundle provide() {
        CommonDependency common = CommonDependencies.DEFAULT;
        Checks.checkNotNull(common);

        // A provider yielding the wrong type fails here with ClassCastException; the trailing 1
        // differs from the 7 used by ContextFactory.
        return new ComponentBundle(common, (ComponentConfig) this.firstProvider.provide(),
                (ComponentHandler) this.secondProvider.provide(),
                (ComponentData) this.thirdProvider.provide(), 1);
    }
}
