/*
 * Chooses where the entity schema comes from: the database through EntitiesBuilder, or an
 * entities.xml file read with JaxbHelper. The choice is fixed at construction from the DB system
 * property, and falls back to the caller's default when the property is unset.
 */
package fr.seltatix.symod.engine.schema;

import fr.seltatix.symod.engine.DBConnectionFactory;
import fr.seltatix.symod.generated.schema.Entities;
import fr.seltatix.symod.helper.JaxbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;

public class SchemaFactory
{
  public static final boolean USEDB_DEFAULT_YES=true;
  public static final boolean USEDB_DEFAULT_NO=false;
  
  private boolean m_useDB;
  
  public SchemaFactory(boolean useDB_default)
  {
    // Accepts yes/true or no/false in any case. Any other value fails construction instead of
    // falling back to the default.
    String dbValue = System.getProperty("DB");
    if(dbValue != null) {
      if(dbValue.equalsIgnoreCase("yes") || dbValue.equalsIgnoreCase("true")) {
        m_useDB = true;
      }
      else if (dbValue.equalsIgnoreCase("no") || dbValue.equalsIgnoreCase("false")) {
        m_useDB = false;
      }
      else throw new RuntimeException("Unexpected system property: DB=" + dbValue);
    } else {
      m_useDB = useDB_default;
    }
  }

  public Entities getSchema() throws Exception
  {
    Entities entities;
    if(m_useDB) {
      Connection connect = DBConnectionFactory.createConnection();
      try {
        entities = EntitiesBuilder.buildEntities(connect);
      }
      finally {
        connect.close();
      }
    }
    else {
      // The classpath resource is tried first. The test/resources path, resolved against the
      // working directory, is the fallback.
      final String ENTITIES = "entities.xml";
      
      InputStream stream = SchemaFactory.class.getClassLoader().getResourceAsStream(ENTITIES);
      if(stream == null) {
        File file = new File("test/resources/"+ENTITIES);
        if(!file.exists()) throw new Exception("File not found: "+file);
        stream = new FileInputStream(file);
      }
      
      entities = new JaxbHelper<Entities>(Entities.class).toObject(stream);
    }
    return entities;
  }
}
