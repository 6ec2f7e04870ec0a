/*
 * Lite protobuf-style message with a name, an enabled flag and a list of entries, whose runtime
 * operations are all reached through dynamicMethod. A single default instance, registered with
 * LiteMessage when the class loads, serves builder, schema and default-instance requests.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static volatile MessageParser parser;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private String name_ = "";
    private ProtoList fields_ = ImmutableProtoList.EMPTY;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is mapped through MethodIndex.ordinals at index methodToInvoke minus
        // 1, so request 1 reads the first entry; ordinals without a case throw
        // UnsupportedOperationException.
        switch (MethodIndex.ordinals[methodToInvoke - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoEntry.class, ""});
            case 4:
                return ProtoMessage.DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = ProtoMessage.parser;
                // Double-checked locking: the volatile field makes the unlocked read see a fully
                // built parser, and the second read under the lock stops two threads from each
                // creating a parser.
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = ProtoMessage.parser;
                        if (parser == null) {
                            parser = new SwitchParser(6);
                            ProtoMessage.parser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getName() {
        return this.name_;
    }
}
