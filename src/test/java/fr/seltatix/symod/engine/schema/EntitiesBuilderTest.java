package fr.seltatix.symod.engine.schema;

import fr.seltatix.symod.generated.schema.Entities;
import fr.seltatix.symod.helper.JaxbHelper;

import junit.framework.TestCase;

/**
 * The schema read from the database (the stand-in of stubs/) is the one of entities.xml.
 */
public class EntitiesBuilderTest
  extends TestCase
{
  public void test_schemaFromDatabase()
    throws Exception
  {
    JaxbHelper<Entities> xml = new JaxbHelper<Entities>(Entities.class);
    assertEquals(xml.toString(new SchemaFactory(false).getSchema()),
                 xml.toString(new SchemaFactory(true).getSchema()));
  }
}
