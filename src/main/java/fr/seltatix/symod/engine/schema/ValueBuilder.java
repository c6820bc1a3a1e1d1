/*
 * Turns the cursor's current column row into a Value. It maps the database data type to a
 * FieldType and copies any foreign entity.
 */
package fr.seltatix.symod.engine.schema;

import fr.seltatix.symod.generated.schema.FieldType;
import fr.seltatix.symod.generated.schema.Value;

import java.sql.SQLException;

public class ValueBuilder implements DBSchema {
  
  /* Build a Value element for the entities.xml schema from current row */

  public static Value buildValue(int remains, int position, CurrentRow row) throws SQLException {
    
    Value value=new Value();
    
    String id = row.getValue(VALUE_NAME);
    // Names longer than remains are cut and get the position appended: with remains 10 and
    // position 3, LONG_COLUMN_NAME becomes LONG_COLUM3.
    String shortid = (id.length()>remains)?id.substring(0,remains)+position:id;
    String type = row.getValue(DATA_TYPE);
    String foreignEntity = row.getValue(FOREIGN_ENTITY);
    
    value.setId(id);
    value.setShortid(shortid);
    // Types outside these four families raise SQLException.
    if(type.startsWith("VARCHAR") || type.startsWith("CHAR")) {
      value.setField(FieldType.VALUE_STRING);
    }
    else if(type.equals("NUMBER")) {
      value.setField(FieldType.VALUE_INT);
    }
    else if(type.equals("FLOAT")) {
      value.setField(FieldType.VALUE_DOUBLE);
    }
    else if(type.equals("DATE")) {
      value.setField(FieldType.VALUE_DATE);
    }
    else
      throw new SQLException("Unsupported type : "+type);
    if(foreignEntity!=null) {
      value.setForeignEntity(foreignEntity);
    }
    return value;
  }
}
