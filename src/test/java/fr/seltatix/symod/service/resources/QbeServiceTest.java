/*
 * Calls QbeService directly, with no web container. Each test loads an XML query document from the
 * test classpath and prints the result of listing entity types, adding or removing entities,
 * translating to SQL, or generating cache SQL. Nothing is asserted, so a test fails only when a
 * call throws.
 */
package fr.seltatix.symod.service.resources;

import fr.seltatix.symod.engine.QBE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import junit.framework.TestCase;

public class QbeServiceTest
extends TestCase
{
	private QbeService m_service;
	
	@Override
	public void setUp() throws Exception
	{
		// A fresh service is built before every test, so no state carries over between tests.
		m_service = new QbeService(false);
	}
	
	public void test_select_listEntityTypes()
	{
		String result = m_service.select("");
		System.out.println(result);
	}

	public void test_listEntityTypes()
	{
		List<String> result = m_service.entity();
		for (String r : result)
		{
			System.out.println(r);
		}
	}
	
	public void test_addEntity()
	throws Exception
	{
		String query = load("example/addEntity.xml");
		System.out.println(m_service.qbe_add(query, "Job"));
	}

	public void test_addEntity2()
	throws Exception
	{
		String query = load("example/addEntity2.xml");
		System.out.println(m_service.qbe_add(query, "Job"));
		System.out.println(m_service.qbe_add(query, "User"));
		// The query returned by the first add is fed back in, so the User addition applies on top
		// of the Job addition.
		System.out.println(m_service.qbe_add(m_service.qbe_add(query, "Job"), "User"));
	}
	
	public void test_removeEntity()
	throws Exception
	{
		String query = load("example/removeEntity.xml");
		// The same unmodified query is reused for indices 0 to 3, so each removal starts from the
		// original document.
		System.out.println( m_service.qbe_remove(query, 0) );
		System.out.println( m_service.qbe_remove(query, 1) );
		System.out.println( m_service.qbe_remove(query, 2) );
		System.out.println( m_service.qbe_remove(query, 3) );
	}

	public void test_getSQL()
	throws Exception
	{
		String query = load("example/1-qbe.xml");
		String result = m_service.sql(query);
		System.out.println(result);
	}
	
	public void test_translate_getCache()
	throws Exception
	{
		String query = load("reference/cached/qbe.xml");
		// Parsing yields the QBE object, whose own methods produce the cache SQL without going
		// through the service.
		QBE qbe = m_service.parseQBE(query);
		System.out.println("*** CREATE MATERIALIZED VIEW ***");
		System.out.println(qbe.toSQL_createCache());
		System.out.println("*** GET MATERIALIZED VIEW ***");
		System.out.println(qbe.toSQL_getCache());
	}

	private String load(final String resource)
	throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// If the resource is absent this is null, and the first read throws NullPointerException.
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		
		byte[] buffer = new byte[1024];
		int len;
		// read returns -1 only at end of stream, so chunks of up to 1024 bytes are copied until
		// then.
		while ((len = in.read(buffer)) > -1)
		{
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
		
		// Bytes are decoded with the platform default charset.
		return out.toString();
	}
}
