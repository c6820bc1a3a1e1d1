/*
 * Checks how QBE turns global values, formulas over a query's named values, into SQL on the schema
 * that SchemaFactory(false) gives.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.symod.engine.schema.SchemaFactory;

import junit.framework.TestCase;

public class QBEParserTest
    extends TestCase
{
    public void test_globalValueOverUnion()
        throws Exception
        {
        // Both branches name their value U: the global value quotes it once.
        String qbe = "<query xmlns='http://www.seltatix.fr/symod' union='true'>"
            + "<entity TYPE='Job'><value TYPE='User' name='U'><print/></value></entity>"
            + "<entity TYPE='Host'><value TYPE='Site' name='U'><print/></value></entity>"
            + "<global_value name='L' formula='LOWER(U)'><print/></global_value></query>";
        String sql = new QBE(qbe, new EntitiesRelationship(new SchemaFactory(false).getSchema())).toSQL();
        // Both union branches give one column U, so the outer SELECT names it once, followed by
        // L's formula with U quoted and aliased as "L".
        assertTrue( sql.startsWith("SELECT\n  \"U\",\n  LOWER(\"U\") \"L\"\nFROM (\n") );
        }

    public void test_globalValueInGlobalValue()
        throws Exception
        {
        // A global value used in another one keeps its own precedence.
        String qbe = "<query xmlns='http://www.seltatix.fr/symod'>"
            + "<entity TYPE='Job'><value TYPE='CpuTime' name='c'><print/></value></entity>"
            + "<global_value name='g1' formula='c + 2'/>"
            + "<global_value name='g2' formula='g1 * 3'><print/></global_value></query>";
        String sql = new QBE(qbe, new EntitiesRelationship(new SchemaFactory(false).getSchema())).toSQL();
        // g1 is replaced by its own formula inside g2, and the parentheses keep c + 2 ahead of the
        // multiplication, giving (c + 2) * 3 rather than c + 6.
        assertTrue( sql.contains("  (\"c\" + 2) * 3 \"g2\"\n") );
        }
}
