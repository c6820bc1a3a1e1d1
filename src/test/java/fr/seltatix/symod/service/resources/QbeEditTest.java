package fr.seltatix.symod.service.resources;

import java.io.InputStream;
import java.util.Scanner;

import junit.framework.TestCase;

/**
 * The answers of the QBE editing jobs: invalid input refused with its reason, joins set by add and
 * cleared by remove.
 */
public class QbeEditTest
extends TestCase
{
	private QbeService m_service;

	@Override
	public void setUp() throws Exception
	{
		m_service = new QbeService(false);
	}

	public void test_invalidQBE_refused()
	{
		try {
			m_service.qbe("<query xmlns='http://www.seltatix.fr/symod'><entity TYPE='Job'><value/></entity></query>");
			fail("Expected exception");
		}
		catch (QbeException e) {
			assertEquals(404, e.getResponse().getStatus());
			assertTrue(e.getResponse().getEntity().toString().contains("'TYPE'"));
		}
	}

	public void test_addEntity_joins()
	{
		String result = m_service.qbe_add(load("example/addEntity.xml"), "Job");
		assertEquals(2, count(result, "join=\"join_User\""));
	}

	public void test_removeEntity_joins()
	{
		// Removing the User leaves join_User on one value only: it is cleared; join_Host stays.
		String result = m_service.qbe_remove(load("example/removeEntity.xml"), 3);
		assertEquals(0, count(result, "join_User"));
		assertEquals(3, count(result, "join_Host"));
		// Removing the Host leaves join_Host on the two Jobs: it stays.
		result = m_service.qbe_remove(load("example/removeEntity.xml"), 0);
		assertEquals(2, count(result, "join_Host"));
		assertEquals(2, count(result, "join_User"));
	}

	private static int count(String text, String part)
	{
		return text.split(part, -1).length - 1;
	}

	private String load(String resource)
	{
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
