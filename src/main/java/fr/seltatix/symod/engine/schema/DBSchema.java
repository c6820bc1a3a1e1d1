/*
 * Shared constants: the column aliases used by the schema query, and the length limit 31 used in
 * short-name arithmetic.
 */
package fr.seltatix.symod.engine.schema;

public interface DBSchema {

  public static final int MAXLEN=31;
  
  public static final String ENTITY_NAME="ENTITY_NAME";
  public static final String VALUE_TYPE="VALUE_TYPE";
  public static final String VALUE_NAME="VALUE_NAME";
  public static final String DATA_TYPE="DATA_TYPE";
  public static final String FOREIGN_ENTITY="FOREIGN_ENTITY";

}
