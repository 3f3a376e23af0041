/*
 * Gives encoders and decoders a name-to-field map of a class's public fields, with names compared
 * without regard to case.
 */
package lib.flow;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * Base de um objeto que transforma objetos em bytes.
 * 
 * 
 */
abstract class VBIFlowCoder {
    protected final Map<String, Field> FieldsGet(Class<?> ao_class)
            throws VBIFlowException {
        if (ao_class == null)
            throw new VBIFlowException(160013);

        // The map is created at the class with no superclass and filled going down, so a subclass
        // field replaces a superclass field of the same name, even one differing only in case,
        // such as "Id" and "id".
        Map<String, Field> lo_map_fields = (ao_class.getSuperclass() != null ? FieldsGet(ao_class
                .getSuperclass()) : new TreeMap<String, Field>(
                String.CASE_INSENSITIVE_ORDER));

        for (Field lo_field : ao_class.getFields()) {
            lo_map_fields.put(lo_field.getName(), lo_field);
        }

        return lo_map_fields;
    }
}
