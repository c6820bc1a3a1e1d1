/*
 * Tests that QBE translates unions into SQL and refuses queries it cannot translate. A refused
 * query raises a TransformerException whose message names the cause. Each translation builds a
 * fresh EntitiesRelationship over the SchemaFactory(false) schema. One case checks
 * EntitiesURIResolver's relative lookup on its own.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.symod.engine.schema.SchemaFactory;

import javax.xml.transform.TransformerException;

import junit.framework.TestCase;

public class QBETest
    extends TestCase
{
    /**
     * Query tag in the SYMOD namespace, left open so each test adds its own attributes and closes
     * it.
     */
    private static final String NS = "<query xmlns='http://www.seltatix.fr/symod'";

    private String toSQL(String qbe)
        throws Exception
        {
        return new QBE(qbe, new EntitiesRelationship(new SchemaFactory(false).getSchema())).toSQL();
        }

    public void test_union()
        throws Exception
        {
        // Each entity is a branch; without distinct they are joined by UNION ALL.
        String sql = toSQL(NS + " union='true'><entity TYPE='Job'><value TYPE='User' name='Id'><print/></value></entity>"
            + "<entity TYPE='Host'><value TYPE='Id' name='Id'><print/></value></entity></query>");
        // The second branch's alias is A_2, so table aliases are numbered across the whole union,
        // not restarted for each branch.
        assertTrue( sql.contains("    \"A_Job\" \"A_1\"\n  UNION ALL\n  SELECT\n    \"A_2\".\"Id\" \"Id\"\n") );
        }

    public void test_resolverRelativeToBase()
        throws Exception
        {
        // A relative href is resolved against the directory of the base URI, so a.xsl is replaced
        // by other.xml.
        assertEquals("file:/app/xsl/other.xml",
            new EntitiesURIResolver(null).resolve("other.xml", "file:/app/xsl/a.xsl").getSystemId());
        }

    public void test_unionWithJoin()
        throws Exception
        {
        try {
            // Both branches share the join u, which the translation must refuse for a union.
            toSQL(NS + " union='true'><entity TYPE='Job'><value TYPE='User' join='u'><print/></value></entity>"
                + "<entity TYPE='User'><value TYPE='Id' join='u'><print/></value></entity></query>");
            fail("a union with a join must be refused");
            }
        catch (TransformerException e)
            {
            assertTrue( e.getMessage().contains("A union takes no join") );
            }
        }

    public void test_unknownValueType()
        throws Exception
        {
        try {
            toSQL(NS + "><entity TYPE='Job'><value TYPE='Foo'><print/></value></entity></query>");
            fail("an unknown value type must be refused");
            }
        catch (TransformerException e)
            {
            assertTrue( e.getMessage().contains("Unknown value type: Job.Foo") );
            }
        }

    public void test_constraintWithUnknownCharacter()
        throws Exception
        {
        // The lexer's error comes back as the parsers' ParseException, not as an Error.
        try {
            // Once the XML entity is decoded, the constraint reads > SYSDATE - 1, and the test
            // expects it to fail in the constraint parser rather than translate.
            toSQL(NS + "><entity TYPE='Job'><value TYPE='CpuTime' constraint='&gt; SYSDATE - 1'><print/></value></entity></query>");
            fail("a constraint the grammar does not know must be refused");
            }
        catch (fr.seltatix.symod.generated.parser.ParseException e)
            {
            // passed
            }
        }
}
