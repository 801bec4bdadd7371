package unnamed;

public abstract class ProtoSchemas {

    public static final ProtoSchema FULL_SCHEMA;

    public static final ProtoSchema LITE_SCHEMA;
    static {
        // Reading this field initializes SchemaDefaults first
        SchemaDefaults schemaDefaults = SchemaDefaults.DEFAULT;
        ProtoSchema protoSchema = null;
        try {
            // Looked up by name so this class still loads without the full runtime. Callers must
            // accept a null FULL_SCHEMA.
            Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull");
            protoSchema = (ProtoSchema) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // The full schema is unavailable; it stays null
        }

        FULL_SCHEMA = protoSchema;
        // LITE_SCHEMA is always created, even when FULL_SCHEMA is null.
        LITE_SCHEMA = new ProtoSchema();
    }

}
