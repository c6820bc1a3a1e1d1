/*
 * Checks the SQL that QbeService.sql_debug_cache produces for each CacheStep (create, get, update,
 * start, fill, reset) on the single query cache/qbe.xml. Each result is compared with
 * cache/expected-<step>.txt. Each test gets a new service from setUp and compares the full string,
 * so any change in the generated SQL, whitespace included, fails the matching test.
 */
package fr.seltatix.symod.service;

import fr.seltatix.symod.service.resources.QbeService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class TranslatorCacheTest extends TestCase 
{
    private QbeService m_service;
    
    @Override
    public void setUp() throws Exception {
        m_service = new QbeService(false);
        }
        
    public void test_translate_cache_create() 
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.create);

        // Exact string comparison with no trimming: the expected file must hold the whole output,
        // line ends included.
        assertEquals( load("cache/expected-create.txt"), result);
    }
    
    public void test_translate_cache_get() 
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.get);

        assertEquals( load("cache/expected-get.txt"), result);
    } 
    
    public void test_translate_cache_update() 
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.update);

        assertEquals( load("cache/expected-update.txt"), result);
    } 
    
    public void test_translate_cache_start()  
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.start);

        assertEquals( load("cache/expected-start.txt"), result);
    } 
    
    public void test_translate_cache_fill()  
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.fill);

        assertEquals( load("cache/expected-fill.txt"), result);
    }   
    
    public void test_translate_cache_reset()  
        throws Exception {
            
        String query = load("cache/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.reset);

        assertEquals( load("cache/expected-reset.txt"), result);
    }    
    
    /**
     * Resources are found through TranslatorTest's class loader, which loads these test classes
     * too. A missing resource raises FileNotFoundException instead of returning a null stream.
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
}
