/*
 * Builds and caches one ProtoSchema per message class. schemaFor checks the cache first. On a miss
 * it asks the factory's MessageInfoProvider for the class's MessageLayout and builds either a
 * SetSchema or a ReflectiveSchema from it. It then publishes the result with putIfAbsent. DEFAULT
 * is one shared registry built in the static initializer.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT;
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final IndexedHolder factory;

    public SchemaRegistry() {
        this.factory = new IndexedHolder(1);
    }

    // Schemas are cached per message class; the first one stored wins.
    public final ProtoSchema schemaFor(Class object) {
        Charset charset = ProtoInternal.CHARSET;
        if (object == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap concurrentMap = this.schemaCache;
        ProtoSchema schema = (ProtoSchema) concurrentMap.get(object);
        if (schema != null) return schema;
        IndexedHolder holder = this.factory;
        holder.getClass();
        UnknownFieldHandler unknownFields = SchemaUtils.UNKNOWN_FIELDS;
        LiteMessage.class.isAssignableFrom(object);
        MessageLayout layout = ((MessageInfoProvider) holder.target).getFactory(object);
        // Tests bit value 2 of flags. For example, flags 3 gives 3 & 2 = 2 and builds a SetSchema,
        // while flags 1 gives 0 and builds a reflective schema.
        if ((layout.flags & 2) == 2) {
            UnknownFieldHandler setUnknownFields = SchemaUtils.UNKNOWN_FIELDS;
            ExtensionHandler setExtensions = ExtensionSchemas.DEFAULT;
            schema = new SetSchema(setUnknownFields, layout.defaultInstance);
        } else {
            int newInstanceMarker = NewInstanceSchemas.MARKER;
            int listMarker = ListFieldSchemas.MARKER;
            UnknownFieldHandler messageUnknownFields = SchemaUtils.UNKNOWN_FIELDS;
            // Extensions are null only when getSyntax() returns 2. Syntax 1 gives 0 != 1 and uses
            // ExtensionSchemas.DEFAULT, while syntax 2 gives 1 and passes null.
            ExtensionHandler extensions = layout.getSyntax() - 1 != 1 ? ExtensionSchemas.DEFAULT : null;
            int mapMarker = MapFieldSchemas.MARKER;
            schema = ReflectiveSchema.newSchema(layout, messageUnknownFields, extensions);
        }
        // Two threads can both build a schema for the same class. Returning the value already
        // present makes every caller share one instance.
        ProtoSchema existing = (ProtoSchema) concurrentMap.putIfAbsent(object, schema);
        if (existing == null) return schema;
        return existing;
    }

    static {
        DEFAULT = new SchemaRegistry();
    }
}
