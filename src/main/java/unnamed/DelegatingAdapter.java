/*
 * Concrete AbstractDelegate that only passes its target to the superclass constructor.
 */
package unnamed;

public final class DelegatingAdapter extends AbstractDelegate {
    public DelegatingAdapter(DelegateTarget target) {
        super(target);
    }
}
