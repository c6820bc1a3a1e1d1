/*
 * Reads column metadata for the connected schema's tables prefixed A_ or M_, one row per column,
 * and turns the rows into an Entities tree. The query sorts by entity, then value type, then
 * column. That keeps each entity's rows together, so each EntityBuilder call can take one entity's
 * rows from the shared cursor.
 */
package fr.seltatix.symod.engine.schema;

import fr.seltatix.symod.engine.DBConnectionFactory;
import fr.seltatix.symod.generated.schema.Entities;
import fr.seltatix.symod.helper.JaxbHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EntitiesBuilder implements DBSchema {
  
  /**
   * FOREIGN_ENTITY is set when the column name's first underscore-free segment names an existing
   * A_ table, so a CLIENT_ column matches A_CLIENT. Otherwise the left join leaves it null.
   */
  private static final String QUERY=
    "SELECT "+
      "  SUBSTR(utc.table_name,3) \"ENTITY_NAME\", "+
      "  SUBSTR(utc.table_name,1,1) \"VALUE_TYPE\", "+
      "  utc.column_name \"VALUE_NAME\", "+
      "  utc.data_type \"DATA_TYPE\", "+
      "  SUBSTR(utc2.table_name,3) \"FOREIGN_ENTITY\""+
      "FROM "+
      "  user_tab_columns utc "+
      "  LEFT JOIN user_tables utc2 "+
      "  ON utc2.table_name='A_'||REGEXP_SUBSTR(utc.column_name,'[^_]+')"+
      "WHERE (utc.table_name LIKE 'A/_%' ESCAPE '/' OR utc.table_name LIKE 'M/_%' ESCAPE '/') "+
      "  AND (utc.column_name != 'TIMESTAMP')"+
      "ORDER BY SUBSTR(utc.table_name,3), SUBSTR(utc.table_name,1,1), utc.column_name";

  public static Entities buildEntities(Connection connect) throws SQLException {
    Statement statement=connect.createStatement();
    try {
      ResultSet rs=statement.executeQuery(QUERY);
      return buildEntities(new CurrentRow(rs));
    }
    finally {
      statement.close();
    }
  }

  /**
   * Loops until the cursor is used up. Each buildEntity call moves the cursor past one entity's
   * rows.
   */
  public static Entities buildEntities(CurrentRow row) throws SQLException
  {
    Entities entities=new Entities();
    
    // set the attributes for rowset
    entities.setDbname("symod_stock");
    
    // set the sub elements
    while(row.exists()) {
      entities.getEntity().add(EntityBuilder.buildEntity(row));
    }
    
    return entities;
  }

  public static void main(String[] args) throws Exception
  {
    Connection connect=DBConnectionFactory.createConnection();
    Entities entities=buildEntities(connect);
    String xml=new JaxbHelper<Entities>(Entities.class).toString(entities);
    System.out.println(xml);
  }
}
