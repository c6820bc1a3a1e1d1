/*
 * Checks how CLIOptions parses one argument string. An empty string leaves the entity and print
 * lists unset and keeps TEXT output, malformed input raises ParseException, and a full command
 * line sets entities, prints and QBE output. Each test builds a fresh CLIOptions, so no parsed
 * state carries from one test to the next.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.commons.cli.ParseException;

import junit.framework.TestCase;

public class CLIOptionsTest extends TestCase 
{
    public void test_usage()
        throws Exception
        {
        // Prints what toString returns and asserts nothing, so this test fails only if
        // construction or toString throws.
        CLIOptions o = new CLIOptions();
        System.out.println(o.toString());
        }
    
    public void test_empty()
        throws Exception
        {
        CLIOptions o = new CLIOptions();
        o.parse("");
        assertFalse(o.ENTITIES.hasValue());
        assertFalse(o.PRINTS.hasValue());
        // No --output is given here, yet OUTPUT still yields TEXT, so TEXT is the default value.
        assertEquals(CLIOptions.OUTPUT_TYPE.TEXT, o.OUTPUT.getValue());
        }
    
    public void test_errors()
        throws Exception
        {
        try {
            CLIOptions o = new CLIOptions();
            // --entities with no value after it must be refused.
            o.parse("--entities");
            // fail throws an AssertionFailedError, not a ParseException, so the catch below does
            // not swallow a missing rejection.
            fail("Expected exception: " + ParseException.class);
            }
        catch (ParseException e)
            {
            System.out.println("Test successfully thrown exception: [" + e.getMessage() + "]");
            }
        // An unknown option, a duration not in the XML Schema form and an output no constant
        // matches.
        for (String args : new String[] {"--unknown", "--since 1D", "--output qbe"})
            {
            try {
                CLIOptions o = new CLIOptions();
                // The --output qbe case must fail while test_parse accepts --output QBE, so the
                // output name has to match the constant's case.
                o.parse(args);
                fail("Expected exception: " + ParseException.class + " for " + args);
                }
            catch (ParseException e)
                {
                System.out.println("Test successfully thrown exception: [" + e.getMessage() + "]");
                }
            }
        }
    
    public void test_parse()
        throws Exception
        {
        CLIOptions o = new CLIOptions();
        // Every chunk after the first starts with a space, so the parser receives "--entities Job
        // User --constraints Status=ENDED Worker=... User=atlas% CPUTime\>500 --prints ... --since
        // P1D --until PT0S --output QBE". The Java literal "\\>" arrives as a backslash before >.
        o.parse(
            "--entities Job User " +
            // constraints:
            "--constraints" +
            " Status=ENDED" +
                " Worker=node01.example,node02.example" +
                " User=atlas%" +
                " CPUTime\\>500" +
            // prints:
            " --prints" +
            " Name StartTime EndTime Status" +
            // time:
            " --since P1D --until PT0S" +
            // output:
            " --output QBE"
            );
        assertTrue(o.ENTITIES.hasValue());
        assertTrue(o.PRINTS.hasValue());
        assertEquals(CLIOptions.OUTPUT_TYPE.QBE, o.OUTPUT.getValue());
        }
}
