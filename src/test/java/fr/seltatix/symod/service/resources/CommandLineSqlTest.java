package fr.seltatix.symod.service.resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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
	throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) > -1)
		{
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString();
	}
}
