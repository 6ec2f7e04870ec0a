/*
 * Passes a LiteMessage to the LiteBuilder constructor and adds nothing.
 */
package unnamed;

public final class MessageWrapper extends LiteBuilder {

    public MessageWrapper(final LiteMessage messageToParcelWrapper) {
        super(messageToParcelWrapper);
    }
}
