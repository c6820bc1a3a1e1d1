/*
 * Reuses every named case of TranslatorTest, but the overridden doTest feeds
 * reference/<name>/structured.xml to QbeService.sql_debug and compares the output with
 * expected.txt. Cases without a structured.xml return at once and pass without checking anything.
 * When expected.txt is missing, the result is recorded under test/resources/, unless a file
 * already exists there, in which case the test errors.
 */
package fr.seltatix.symod.service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class NewTranslatorTest_post 
    extends TranslatorTest
{
    @Override
    protected void doTest()
        throws Exception
        {
        String testName = getName().substring(5);
        
        // load input file
        String query = null;
        try {
            query = load("reference/"+testName+"/structured.xml");
            }
        catch (FileNotFoundException e)
            {
            // tests without structured.xml file are not treated
            return;
            }

        // translate
        String result = m_service.sql_debug(query);

        String expectedPath = "reference/"+testName+"/expected.txt";
        try {
            String expected = load(expectedPath);
            // Exact comparison with no trimming, unlike CommandLineTest, so leading and trailing
            // whitespace counts.
            assertEquals(expected, result);
            System.out.println("Test successful: " + testName);
            }
        catch (FileNotFoundException e)
            {
            File expected = new File("test/resources/", expectedPath);
            if (expected.exists())
                {
                throw new Exception("Unexpected exception");
                }
            System.out.println("Creating file: " + expected);
            OutputStream out = new FileOutputStream(expected);
            out.write(result.getBytes());
            out.close();
            }
        }
}
