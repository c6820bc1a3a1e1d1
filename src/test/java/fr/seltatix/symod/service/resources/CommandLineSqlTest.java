/*
 * Runs a command-line query file through QbeService, first to QBE with select and then to SQL with
 * sql, and checks that its constraint values reach the SQL.
 */
package fr.seltatix.symod.service.resources;

import java.io.InputStream;
import java.util.Scanner;

import junit.framework.TestCase;

public class CommandLineSqlTest
extends TestCase
{
	/** The QBE of a command line translates, its constraints in the SQL. */
	public void test_simple()
	throws Exception
	{
		QbeService service = new QbeService(false);
		String qbe = service.select(load("cli/simple/cli.txt"));
		String sql = service.sql(qbe);
		assertTrue(sql, sql.contains("'ENDED'"));
		assertTrue(sql, sql.contains("'atlas%'"));
		assertTrue(sql, sql.contains("500"));
	}

	private String load(String resource)
	{
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		// The \A delimiter matches only at the input's start, so next() returns the whole resource
		// as one token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
