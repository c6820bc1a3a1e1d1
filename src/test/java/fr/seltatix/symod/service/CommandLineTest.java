/*
 * Runs command-line style queries through QbeService.select and compares the trimmed result with a
 * recorded XML file. A test named test_X reads cli/X/cli.txt from the classpath. When
 * cli/X/expected.xml is absent, the current result is written under test/resources/ so that later
 * runs compare against it.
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

public class CommandLineTest 
    extends TestCase 
{
    protected QbeService m_service;
    
    @Override
    public void setUp()
        throws Exception 
        {
        // Set before the service is built, so any code that reads the line.separator property
        // afterwards gets \n on every platform.
        System.setProperty("line.separator", "\n");
        m_service = new QbeService(false);
        }
    
    public void test_simple() 
        throws Exception
        {
        doTest();
        }
        
    private void doTest()
        throws Exception
        {
        // Drops the five-character test_ prefix, so test_simple reads from cli/simple/.
        String testName = getName().substring(5);
        
        // load input file
        String query = load("cli/"+testName+"/cli.txt");

        // translate
        String result = m_service.select(query);

        String expectedPath = "cli/"+testName+"/expected.xml";
        try {
            String expected = load(expectedPath);
            // The result is trimmed before comparing, so its leading and trailing whitespace is
            // ignored. The file recorded below is trimmed too.
            assertEquals(expected, result.trim());
            }
        catch (FileNotFoundException e)
            {
            File expected = new File("test/resources/", expectedPath);
            // Reached only when the expected file is missing from the classpath. If the file
            // already exists on disk, it is left untouched and the test errors instead of
            // overwriting it.
            if (expected.exists())
                {
                throw new Exception("Unexpected exception");
                }
            System.out.println("Creating file: " + expected);
            OutputStream out = new FileOutputStream(expected);
            out.write(result.trim().getBytes());
            out.close();
            }
        }

        private String load(String resource)
            throws IOException
            {
            ByteArrayOutputStream out = new ByteArrayOutputStream();    
            // Resources come from the class loader, so the files must be on the test classpath. A
            // null stream becomes a FileNotFoundException, which doTest treats as a missing
            // expected file.
            InputStream in = this.getClass().getClassLoader().getResourceAsStream(resource);
            if (in == null)
                {
                throw new FileNotFoundException("Resource not found: " + resource);
                }
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > -1) 
                {
                out.write(buffer, 0, len);
                }
            in.close();
            out.close();
            // Decodes the collected bytes with the platform default charset.
            return out.toString();
            }
}
