/*
 * Exercises the QbeService jobs that run SQL, on a service built with true and the database that
 * DBConnectionFactory connects to. Each StreamingOutput is written to a byte buffer and its row
 * and col elements are counted or matched. Side effects are checked by querying the same database
 * through count.
 */
package fr.seltatix.symod.service.resources;

import fr.seltatix.symod.engine.DBConnectionFactory;
import fr.seltatix.symod.stubs.DotStub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ws.rs.core.StreamingOutput;

import junit.framework.TestCase;

/**
 * The jobs reading the database, run on the stand-ins of stubs/ (its sample rows: symod-stub.sql).
 */
public class QbeServiceDataTest
extends TestCase
{
	/**
	 * Asks for the Host Id and the AVG of Load, with a 12-hour resolution, a 2-day period and the
	 * time printed.
	 */
	private static final String LOADS="<query xmlns='http://www.seltatix.fr/symod'><time><resolution duration='PT12H'/>"
		+"<period duration='P2D'/><print/></time><entity TYPE='Host'><value TYPE='Id'><print/></value>"
		+"<value TYPE='Load' formula='AVG(self)'><print/></value></entity></query>";

	private QbeService m_service;

	@Override
	public void setUp() throws Exception
	{
		m_service = new QbeService(true);
	}

	public void test_data() throws Exception
	{
		// The two "2" arguments are passed as strings, and the test expects two rows back and one
		// statistics row recorded under the page procedure for this query's id.
		String response = write(m_service.data(LOADS, "2", "2", null, null));
		assertEquals(2, response.split("<row>").length-1);
		assertEquals(1, count("SELECT COUNT(*) FROM SYMOD_UI.QUERY_STATISTICS WHERE ID=? AND PROCEDURE=?",
			m_service.parseQBE(LOADS).getId(), "update_query_statistics_page"));
	}

	public void test_data_count() throws Exception
	{
		String response = write(m_service.data(LOADS, null, null, null, null));
		// data_count returns its count as a string, so it is compared with the unpaged row count
		// that data gives.
		assertEquals(String.valueOf(response.split("<row>").length-1), m_service.data_count(LOADS));
	}

	public void test_dataSql() throws Exception
	{
		String response = write(m_service.dataSql("SELECT \"Id\", \"Load\" FROM \"M_Host\" WHERE \"Load\" > 3 ORDER BY \"Id\"",
			null, null, null, null));
		assertTrue(response, response.contains("<row>\n    <col>node02.example</col>\n    <col>3.5</col>\n  </row>\n"
			+"  <row>\n    <col>node03.example</col>\n    <col>4</col>\n  </row>\n<sql>"));
		// A SQL NULL is an empty cell.
		response = write(m_service.dataSql("SELECT \"Id\", NULLIF(\"Site\", 'paris') \"Site\" FROM \"A_Host\" ORDER BY \"Id\"",
			null, null, null, null));
		assertTrue(response, response.contains("<row>\n    <col>node02.example</col>\n    <col></col>\n  </row>\n"));
	}

	public void test_entity_type() throws Exception
	{
		String response = write(m_service.entity("Host"));
		assertEquals(3, response.split("<row>").length-1);
		assertTrue(response, response.contains("<col>node03.example</col>"));
	}

	public void test_entity_type_id() throws Exception
	{
		String response = write(m_service.entity("Job", "job3"));
		assertEquals(2, response.split("<row>").length-1);
		assertEquals(2, response.split("<col>job3</col>").length-1);
		assertTrue(response, response.contains("<col>RUNNING</col>"));
	}

	public void test_cache_remove() throws Exception
	{
		String query = "<query xmlns='http://www.seltatix.fr/symod' cached='PT10M'><entity TYPE='Job'>"
			+"<value TYPE='Status'><print/></value></entity></query>";
		String id = m_service.parseQBE(query).getId();
		Connection connection = DBConnectionFactory.createConnection();
		// The cache table is created by hand under the query's id so that cache_remove has
		// something to drop, and the USER_TABLES check then confirms it is gone.
		connection.createStatement().execute("CREATE TABLE \""+id+"\" (\"Status\" VARCHAR2(16))");
		connection.close();
		assertEquals("Cache "+id+" deleted !", m_service.cache_remove(query));
		assertEquals(0, count("SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME=?", id));
	}

	public void test_schema_svg() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		HttpServer dot = DotStub.start(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(dot.getAddress().getPort()));
		try {
			String svg = m_service.schema_svg("false");
			assertTrue(svg, svg.contains("<svg") && svg.contains(">Job<"));
		}
		finally {
			dot.stop(0);
			// Proxy settings are JVM-wide, so the host is cleared in finally to stop later
			// requests from going to the stopped server.
			System.clearProperty("http.proxyHost");
		}
	}

	private static String write(StreamingOutput output) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		output.write(out);
		return out.toString("UTF-8");
	}

	/**
	 * Binds each parameter as a string in order and returns the first column of the first row.
	 */
	private static int count(String sql, String... parameters) throws Exception
	{
		Connection connection = DBConnectionFactory.createConnection();
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			for (int i = 0; i < parameters.length; i++)
				statement.setString(i+1, parameters[i]);
			ResultSet rs = statement.executeQuery();
			// Both callers pass a COUNT(*) query, which yields exactly one row, so the result of
			// next() is not checked.
			rs.next();
			return rs.getInt(1);
		}
		finally {
			connection.close();
		}
	}
}
