/*
 * Regression suite for QbeService.sql. Each test_X method only calls doTest, which takes the
 * directory name X from the test name, translates reference/X/qbe.xml and compares the SQL with
 * reference/X/expected.txt. A directory with no expected.txt marks a query that must be rejected,
 * and the test then passes only if translation throws. Subclasses reuse the list of cases by
 * overriding setUp to build the service differently, or doTest to check another input and output.
 */
package fr.seltatix.symod.service;

import fr.seltatix.symod.service.resources.QbeService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

public class TranslatorTest 
    extends TestCase 
{
    /**
     * Protected so that subclasses can build the service with other settings in their own setUp.
     */
    protected QbeService m_service;
    
    @Override
    public void setUp()
        throws Exception 
        {
        // Set before the service is created, so any code that reads the line.separator property
        // later gets \n whatever the platform.
        System.setProperty("line.separator", "\n");
        m_service = new QbeService(false);
        }
    
    /**
     * To add a case, add a method named test_<dir> that calls doTest. Also add a reference/<dir>/
     * directory on the classpath holding qbe.xml and, unless the query must fail, expected.txt.
     */
    public void test_attr_2_value_date()
        throws Exception
        {
        doTest();
        }
        
    public void test_attr_value_date_join_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_attr_value_date_no_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_atlas()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_atlas_tee()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_notime()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_tee()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_value_date()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_value_date_measure()
        throws Exception
        {
        doTest();
        }
        
    public void test_attrfixed_value_dates_measure()
        throws Exception
        {
        doTest();
        }
        
    public void test_base()
        throws Exception
        {
        doTest();
        }
        
    public void test_base_computed()
        throws Exception
        {
        doTest();
        }
        
    public void test_cached()
        throws Exception
        {
        doTest();
        }
        
    public void test_case_when()
        throws Exception
        {
        doTest();
        }
        
    public void test_connected_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_disconnected_period()
        throws Exception
        {
        doTest();
        }
        
    public void test_disconnected_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_distinct()
        throws Exception
        {
        doTest();
        }
        
    public void test_entity_value_in_aggregate()
        throws Exception
        {
        doTest();
        }
        
    public void test_entity_value_out_aggregate()
        throws Exception
        {
        doTest();
        }
        
    public void test_format_multicolumns()
        throws Exception
        {
        doTest();
        }
        
    public void test_implicit_join()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_1_deep_measure()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_1_entity()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_1_useless_entity()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_2_measures()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_2_queries()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_very_deep()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_with_or()
        throws Exception
        {
        doTest();
        }
        
    public void test_join_without_using_id()
        throws Exception
        {
        doTest();
        }
        
    public void test_joinmedia()
        throws Exception
        {
        doTest();
        }
        
    public void test_joinuser_2_peers()
        throws Exception
        {
        doTest();
        }
        
    public void test_joinuser_grouptime()
        throws Exception
        {
        doTest();
        }
        
    public void test_joinuser_notime()
        throws Exception
        {
        doTest();
        }
        
    public void test_joinuser_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_no_printed_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_notime_and_time()
        throws Exception
        {
        doTest();
        }
        
    public void test_notime_byColumn()
        throws Exception
        {
        doTest();
        }
        
    public void test_notime_byLine()
        throws Exception
        {
        doTest();
        }
        
    public void test_null_notime()
        throws Exception
        {
        doTest();
        }
        
    public void test_null_notime_measure()
        throws Exception
        {
        doTest();
        }
        
    public void test_null_time()
        throws Exception
        {
        doTest();
        }        
        
    public void test_others()
        throws Exception
        {
        doTest();
        }
        
    public void test_pivot()
        throws Exception
        {
        doTest();
        }        
        
    public void test_pivot2()
        throws Exception
        {
        doTest();
        }
        
    public void test_pivot3()
        throws Exception
        {
        doTest();
        }
        
    public void test_pivot4()
        throws Exception
        {
        doTest();
        }
        
    public void test_pivot5()
        throws Exception
        {
        doTest();
        }
        
    public void test_simple_grouptime()
        throws Exception
        {
        doTest();
        }        
        
    public void test_simple_notime()
        throws Exception
        {
        doTest();
        }        
        
    public void test_simple_time()
        throws Exception
        {
        doTest();
        }        
        
    public void test_trivial()
        throws Exception
        {
        doTest();
        }        
        
    protected void doTest()
        throws Exception
        {
        // getName() returns the running method's name. Dropping the five-character test_ prefix
        // turns test_pivot5 into pivot5, so the files read are reference/pivot5/qbe.xml and
        // reference/pivot5/expected.txt.
        String testName = getName().substring(5);
        
        // load input file
        String query = load("reference/"+testName+"/qbe.xml");
        
        String expectedPath = "reference/"+testName+"/expected.txt";
        try {
            // Loading expected.txt first decides which branch runs: only its absence leads to the
            // must-fail path below.
            String expected = load(expectedPath);
            
            // translate
            String result = m_service.sql(query);
            
            // Exact string comparison: any difference in the generated SQL, including spacing and
            // line ends, fails the test.
            assertEquals(expected, result);
            }
        catch (FileNotFoundException e)
            {
            // Here the query is expected to be refused, and any Exception counts. fail's
            // AssertionFailedError is an Error and escapes the catch, so a translation that
            // succeeds fails the test.
            try {
                // translate: should fail
                m_service.sql(query);
                
                fail("Exception was expected");
                }
            catch (Exception e2)
                {
                // successfully failed
                }
            }
        }

    /**
     * Static and protected so that doTest overrides and sibling tests share it. Resources come
     * from TranslatorTest's class loader, and a missing one raises FileNotFoundException, which
     * doTest uses as its signal.
     */
    protected static String load(String resource)
        throws IOException
        {
        ByteArrayOutputStream out = new ByteArrayOutputStream();    
        InputStream in = TranslatorTest.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
            {
            throw new FileNotFoundException("Resource not found: " + resource);
            }
        byte[] buffer = new byte[1024];
        int len;
        // Copies the stream in 1024-byte chunks until read returns -1. toString then decodes the
        // bytes with the platform default charset.
        while ((len = in.read(buffer)) > -1) 
            {
            out.write(buffer, 0, len);
            }
        in.close();
        out.close();
        return out.toString();
        }

    /**
     * Writes result to test/resources/<expectedPath> relative to the working directory, replacing
     * any file already there.
     */
    private void createExpected(String expectedPath, String result) throws IOException {
        File expected = new File("test/resources/", expectedPath);
        System.out.println("Creating file: " + expected);
        OutputStream out = new FileOutputStream(expected);
        out.write(result.getBytes());
        out.close();
    }
}
