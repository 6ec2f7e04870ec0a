/*
 * Writes a crash thread's name, importance and frames into an EncoderContext under three fixed
 * field keys, using one shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class CrashFrameEncoder implements ValueEncoder {

    public static final CrashFrameEncoder INSTANCE = new CrashFrameEncoder();
    public static final FieldKey nameKey = FieldKey.of("name");
    public static final FieldKey importanceKey = FieldKey.of("importance");
    public static final FieldKey framesKey = FieldKey.of("frames");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashThread thread = (CrashThread) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Reads fields from CrashThreadImpl, so any other CrashThread implementation fails this
        // cast with ClassCastException.
        CrashThreadImpl threadImpl = (CrashThreadImpl) thread;
        context.add(nameKey, threadImpl.name);
        context.addInt(importanceKey, threadImpl.importance);
        context.add(framesKey, threadImpl.frames);
    }
}
