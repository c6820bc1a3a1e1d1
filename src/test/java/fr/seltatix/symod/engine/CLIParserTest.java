/*
 * Checks that CLIParser reports no entities for an empty string, and reports entities but no
 * prints when only --entities is given.
 */
package fr.seltatix.symod.engine;

import junit.framework.TestCase;

public class CLIParserTest
    extends TestCase
{
    public void test_listEntities()
        throws Exception
        {
        CLIParser parser = new CLIParser("");
        assertFalse( parser.hasEntities() );
        }
        
    public void test_listAttributes()
        throws Exception
        {
        CLIParser parser = new CLIParser("--entities Job User");
        assertTrue( parser.hasEntities() );
        assertFalse( parser.hasPrints() );
        }
        
}
