/*
 * Builder subclass that only passes its message on to the LiteMessageBuilder constructor.
 */
package unnamed;

public final class GeneratedBuilder extends LiteMessageBuilder {
    public GeneratedBuilder(LiteMessage generatedBuilder) {
        super(generatedBuilder);
    }
}
