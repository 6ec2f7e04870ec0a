/*
 * Builds a ComponentBundle from the shared default dependency plus a Context, client info and a
 * string taken from three injected modules, tagged with the number 7.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider sdProvider;
    public final ValueProvider stringProvider;

    public ContextFactory(ContextModule contextProvider, ClientInfoModule sdProvider, StringValueModule stringProvider) {
        this.contextProvider = contextProvider;
        this.sdProvider = sdProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final ComponentBundle provide() {
        CommonDependency common = CommonDependencies.DEFAULT;
        Checks.checkNotNull(common);
        // The fields are typed as ValueProvider, so each is cast back to the module type the
        // constructor accepted.
        Context context = ((ContextModule) this.contextProvider).context();
        ClientInfo sd = ((ClientInfoModule) this.sdProvider).clientInfo();
        String str = ((StringValueModule) this.stringProvider).provide();

        return new ComponentBundle(common, context, sd, str, 7);
    }
}
