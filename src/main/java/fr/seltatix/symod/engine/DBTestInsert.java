package fr.seltatix.symod.engine;

import fr.seltatix.symod.KeyValue;
import fr.seltatix.symod.engine.schema.DBSchema;
import fr.seltatix.symod.engine.schema.SchemaFactory;
import fr.seltatix.symod.generated.schema.Entity;
import fr.seltatix.symod.generated.schema.Value;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DBTestInsert implements DBSchema {
    private EntitiesRelationship m_schema;

    /**
     * The connection is opened only to fail early when the database is unreachable or the password
     * is unset. It is closed at once.
     */
    public DBTestInsert ()
            throws Exception {
        // Force database availability
        DBConnectionFactory.createConnection().close();
        // Build schema
        final boolean USE_DB = true;
        SchemaFactory factory = new SchemaFactory(USE_DB);
        m_schema = new EntitiesRelationship(factory.getSchema());
    }

    public DBTestInsert (EntitiesRelationship schema) {
        m_schema = schema;
    }

    /**
     * The A list is searched before M, and the first id match wins. An unknown id throws.
     */
    private Value getValue (Entity entity, String valueType)
            throws Exception {
        // Find the value descriptor by identifier
        if (entity.getA() != null)
            for (Value value : entity.getA().getValue())
                if (valueType.equals(value.getId()))
                    return value;
        if (entity.getM() != null)
            for (Value value : entity.getM().getValue())
                if (valueType.equals(value.getId()))
                    return value;
        // Value type not found
        throw new Exception("Value type not found: "+valueType);
    }

    /**
     * Only checks that each value parses for its declared type. Nothing is written, and the first
     * bad pair aborts the check.
     */
    public void testInsert (KeyValue entity, KeyValue[] values)
            throws Exception {
        // Find the entity descriptor by name
        Entity entityBean = m_schema.findEntity(entity.key);

        // Check the consistency of values
        for (KeyValue pair : values) {
            Value valueBean = getValue (entityBean, pair.key);
            // Pair is OK if type matches
            switch (valueBean.getField()) {
            case VALUE_INT:
                try {
                    // Values outside the int range, e.g. "3000000000", are rejected.
                    Integer.parseInt(pair.value);
                } catch (NumberFormatException e) {
                    throw new Exception ("Value is not an integer: "+pair.value);
                }
                break;
            case VALUE_DOUBLE:
                try {
                    // Accepts forms such as "1e3" and "NaN", and ignores surrounding whitespace.
                    Double.parseDouble(pair.value);
                } catch (NumberFormatException e) {
                    throw new Exception ("Value is not a double: "+pair.value);
                }
                break;
            case VALUE_DATE:
                // The pattern is yyyy/MM/dd-HH:mm:ss. SimpleDateFormat is lenient by default, so a
                // month of 13 rolls over. Trailing text after a valid date is not rejected.
                try {
                    (new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss")).parse (pair.value);
                } catch (ParseException e) {
                    throw new Exception ("Value is not a date: "+pair.value);
                }
                break;
            default:
                // Any other value type is considered OK
                break;
            }
        }
    }
}
