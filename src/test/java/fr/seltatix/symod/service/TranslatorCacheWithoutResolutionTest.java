/*
 * Runs the same step-by-step checks as TranslatorCacheTest on cache_without_resolution/qbe.xml,
 * comparing each sql_debug_cache result with cache_without_resolution/expected-<step>.txt. It
 * covers create, get, update, start and reset; no fill step is checked here.
 */
package fr.seltatix.symod.service;

import fr.seltatix.symod.service.resources.QbeService;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import junit.framework.TestCase;

public class TranslatorCacheWithoutResolutionTest extends TestCase 
{
    private QbeService m_service;
    
    @Override
    public void setUp() throws Exception {
        m_service = new QbeService(false);
        }
        
    public void test_translate_cache_create() 
        throws Exception {
            
        String query = load("cache_without_resolution/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.create);

        // Exact comparison, so any change in the generated text for this step, including line
        // ends, fails the test.
        assertEquals( load("cache_without_resolution/expected-create.txt"), result);
    }
    
    public void test_translate_cache_get() 
        throws Exception {
            
        String query = load("cache_without_resolution/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.get);

        assertEquals( load("cache_without_resolution/expected-get.txt"), result);
    } 
    
    public void test_translate_cache_update() 
        throws Exception {
            
        String query = load("cache_without_resolution/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.update);

        assertEquals( load("cache_without_resolution/expected-update.txt"), result);
    } 
    
    public void test_translate_cache_start()  
        throws Exception {
            
        String query = load("cache_without_resolution/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.start);

        assertEquals( load("cache_without_resolution/expected-start.txt"), result);
    } 
    
    public void test_translate_cache_reset()  
        throws Exception {
            
        String query = load("cache_without_resolution/qbe.xml");

        // translate
        String result = m_service.sql_debug_cache(query, QbeService.CacheStep.reset);

        assertEquals( load("cache_without_resolution/expected-reset.txt"), result);
    }    
    
    /**
     * Reads through TranslatorTest's class loader and turns a missing resource into
     * FileNotFoundException. It then decodes the collected bytes with the platform default
     * charset.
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
        while ((len = in.read(buffer)) > -1) 
            {
            out.write(buffer, 0, len);
            }
        in.close();
        out.close();
        return out.toString();
    }
}
