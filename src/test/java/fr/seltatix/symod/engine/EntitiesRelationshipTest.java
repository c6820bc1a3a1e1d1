package fr.seltatix.symod.engine;

import fr.seltatix.symod.engine.schema.SchemaFactory;
import fr.seltatix.symod.generated.xqbe.Query;
import fr.seltatix.symod.helper.JaxbHelper;

import junit.framework.TestCase;

public class EntitiesRelationshipTest
    extends TestCase
{
    private EntitiesRelationship m_entities;

    @Override
    public void setUp()
        throws Exception
        {
        m_entities = new EntitiesRelationship(new SchemaFactory(false).getSchema());
        }

    private String toSQL(Query query)
        throws Exception
        {
        return new QBE(new JaxbHelper<Query>(Query.class).toString(query), m_entities).toSQL();
        }

    public void test_listEntities()
        throws Exception
        {
        // Job has measures: the Ids of its measure table over the last day.
        String sql = toSQL(m_entities.createQBE_for_listEntities("Job"));
        assertTrue( sql.contains("    \"M_Job\" \"M_1\"\n  WHERE\n    SYSDATE - 1.0 <= \"M_1\".\"TIMESTAMP\"\n") );
        // User has none: the Ids of its attribute table.
        sql = toSQL(m_entities.createQBE_for_listEntities("User"));
        assertTrue( sql.startsWith("SELECT DISTINCT\n  \"Id\"\nFROM (\n  SELECT\n    \"A_1\".\"Id\" \"Id\"\n  FROM\n    \"A_User\" \"A_1\"\n)") );
        }

    public void test_getEntity()
        throws Exception
        {
        // The global value Id with its constraint IS NOT NULL filters the outer query.
        String sql = toSQL(m_entities.createQBE_for_getEntity("Job", "j1"));
        assertTrue( sql.endsWith("\n    AND \"A_1\".\"Id\" = 'j1'\n)\nWHERE\n  (\"Id\") IS NOT NULL\nORDER BY\n  \"TS_REF\" DESC\n") );
        sql = toSQL(m_entities.createQBE_for_getEntity("User", "u1"));
        assertTrue( sql.endsWith("\n    \"A_1\".\"Id\" = 'u1'\n)\nWHERE\n  (\"Id\") IS NOT NULL\n") );
        }
}
