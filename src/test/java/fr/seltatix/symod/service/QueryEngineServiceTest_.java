/*
 * Exercises QbeService.data and cache_remove on reference queries and writes streamed output to
 * standard output. There are no assertions, so a test fails only if a call throws.
 */
package fr.seltatix.symod.service;

import fr.seltatix.symod.service.resources.QbeService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.ws.rs.core.StreamingOutput;

import junit.framework.TestCase;

public class QueryEngineServiceTest_ 
    extends TestCase 
{
    /**
     * Page bounds are passed as strings: offset 1 and length 3 for every data call here.
     */
    private static final String PAGE_OFFSET = "1";
    private static final String PAGE_LENGTH = "3";
    /**
     * The null stylesheet and metadata arguments are passed to data as they are.
     */
    private static final String STYLESHEET = null;
    private static final String METADATA = null;
    
    private QbeService m_service;
    
    @Override
    public void setUp()
        throws Exception 
        {
        m_service = new QbeService(false);
        }
    
    public void test_data()
        throws Exception
        {
        String query = load("reference/pivot5/qbe.xml");
        
        StreamingOutput result = m_service.data(query, PAGE_OFFSET, PAGE_LENGTH, 
            STYLESHEET, METADATA);

        // The StreamingOutput is written out only when write is called; here it goes to standard
        // output.
        result.write(System.out);
        }
    
    public void test_data_cached() 
        throws Exception {
        String query = load("reference/cached/qbe.xml");
        
        StreamingOutput result = m_service.data(query, PAGE_OFFSET, PAGE_LENGTH, 
            STYLESHEET, METADATA);

        result.write(System.out);
        }
    
    public void test_delete_cached() 
        throws Exception {
        String query = load("reference/cached/qbe.xml");
        // Passes the same cached query file that test_data_cached uses to cache_remove.
        m_service.cache_remove(query);
        }

    private String load(String resource)
        throws IOException
        {
        ByteArrayOutputStream out = new ByteArrayOutputStream();    
        // Reads the resource through the class loader, so the file must be on the test classpath.
        InputStream in = this.getClass().getClassLoader().getResourceAsStream(resource);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > -1) 
            {
            out.write(buffer, 0, len);
            }
        in.close();
        out.close();
        return out.toString();
        }
}
