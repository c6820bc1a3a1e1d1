/*
 * Builds one Entity from the cursor. It checks the entity name, then takes the consecutive A rows
 * and then the M rows of that entity, and leaves the cursor on the next entity's first row.
 */
package fr.seltatix.symod.engine.schema;

import fr.seltatix.symod.generated.schema.Entity;
import fr.seltatix.symod.generated.schema.TableType;

import java.sql.SQLException;

public class EntityBuilder implements DBSchema {

  public static Entity buildEntity(CurrentRow row) throws SQLException {
    Entity entity=new Entity();
    
    String entityId=row.getValue(ENTITY_NAME);

    // MAXLEN minus fixed affix lengths and the name: for a 10-character name, 31-3-4-11-3 gives
    // 10. That number is the length budget ValueBuilder uses for short ids.
    int remains=MAXLEN-("r*_".length())-("qbe_".length())-(entityId.length()+1)-("_".length()+2);

    // check entity long names
    if(entityId.contains(" ")) throw new SQLException("Entity must not contain spaces: "+entityId);
    if(remains<0) throw new SQLException("Entity id is too long: "+entityId);
  
    entity.setId(entityId);
    
    TableType attrs=new TableType();
    if(true) {
      int position=0;
      // A rows must come before M rows, as the query orders them. position counts every row,
      // including the skipped Id row.
      while(row.exists() && row.getValue(ENTITY_NAME).equals(entity.getId()) && row.getValue(VALUE_TYPE).equals("A")) {
        if(!row.getValue(VALUE_NAME).equals("Id")) {
          attrs.getValue().add(ValueBuilder.buildValue(remains,position,row));
        }
        row.moveToNextRow();
        position++;
      }
    }
    if(attrs.getValue().size()>0) { // tableType elements are mandatory
      entity.setA(attrs);
    }
    TableType measures=new TableType();
    if(true) {
      int position=0;
      while(row.exists() && row.getValue(ENTITY_NAME).equals(entity.getId()) && row.getValue(VALUE_TYPE).equals("M")) {
        if(!row.getValue(VALUE_NAME).equals("Id")) {
          measures.getValue().add(ValueBuilder.buildValue(remains,position,row));
        }
        row.moveToNextRow();
        position++;
      }
    }
    if(measures.getValue().size()>0) { // tableType elements are mandatory
      entity.setM(measures);
    }

    return entity;
  }
}
