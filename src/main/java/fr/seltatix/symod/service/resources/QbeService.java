/*
 * Exposes a REST resource under /symod that turns XML query-by-example documents into SQL and runs
 * them against a schema model loaded when the service starts. The constructor creates a
 * SchemaFactory, and refresh() builds the shared EntitiesRelationship model from it, along with
 * the insert tester and command-line translator that depend on that model; the schema endpoints
 * can rebuild all of them on request. Most POST endpoints pass the form field "input" through
 * parseQBE and then return XML or SQL text, or resolve the SQL through getSQL and stream paginated
 * results through SQLExecutor. Cached queries become database tables, procedures and scheduler
 * jobs named after the query id, and cache-reset and cache-remove manage them. Most GET endpoints
 * with the same path return an HTML form that posts to it, and the @Singleton annotation makes
 * every request share the single instance and its fields.
 */
package fr.seltatix.symod.service.resources;

import com.sun.jersey.spi.resource.Singleton;

import fr.seltatix.symod.KeyValue;
import fr.seltatix.symod.engine.CLIParser;
import fr.seltatix.symod.engine.CLITranslator;
import fr.seltatix.symod.engine.DBConnectionFactory;
import fr.seltatix.symod.engine.DBTestInsert;
import fr.seltatix.symod.engine.EntitiesRelationship;
import fr.seltatix.symod.engine.QBE;
import fr.seltatix.symod.engine.QueryStatistics;
import fr.seltatix.symod.engine.SQLExecutor;
import fr.seltatix.symod.engine.schema.SchemaFactory;
import fr.seltatix.symod.generated.xqbe.Query;
import fr.seltatix.symod.helper.JarHelper;
import fr.seltatix.symod.helper.JaxbHelper;
import fr.seltatix.symod.helper.StringFactory;
import fr.seltatix.symod.helper.Version;
import fr.seltatix.symod.service.responses.FormGet;
import fr.seltatix.symod.service.responses.FormGetInput;
import fr.seltatix.symod.service.responses.FormPost;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

@Path("/symod")
@Singleton
public class QbeService
{
	public final static String BASE="/symod";

	/**
	 * Kept so that refresh() can read the schema again without building a new factory.
	 */
	private SchemaFactory m_factory;
	private DBTestInsert m_testInsert;
	/**
	 * Model that every query, listing and translator is built from; refresh() replaces it as a
	 * whole rather than changing it in place.
	 */
	private EntitiesRelationship m_database;
	private CLITranslator m_commandLine;
	/**
	 * Set as the last step of refresh(), so it holds the time the most recent rebuild finished.
	 */
	private Date m_lastRefreshDate;

	public QbeService()
		throws
			Exception
	{
		// The container calls this no-argument constructor, which passes true through to
		// SchemaFactory.
		this(true);
	}

	public QbeService(final boolean useDB)
		throws
			Exception
	{
		// useDB is used only here, as the SchemaFactory argument.
		m_factory=new SchemaFactory(useDB);
		refresh();
	}

	/**
	 * The model is built first because the other three objects take it as an argument. If any
	 * constructor throws, fields assigned before it keep their new values, later fields keep their
	 * old ones, and m_lastRefreshDate does not change.
	 */
	private void refresh()
		throws
			Exception
	{
		m_database=new EntitiesRelationship(m_factory.getSchema());
		m_testInsert=new DBTestInsert(m_database);
		m_commandLine=new CLITranslator(m_database);
		m_lastRefreshDate=new Date();
	}

	@GET
	@Path("files") @Produces("application/xml")
	public List<String> files()
	{
		try {
			// Failures from listing the "files" resource folder reach the client as a
			// QbeException.
			return JarHelper.listResources("files");
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	@GET
	@Path("files/{file}") @Produces("application/xml")
	public String files(@PathParam("file") final String file)
		throws
			IOException
	{
		// The name from the URL is looked up relative to the "files/" classpath folder, so
		// files/data.xsl maps to the resource "files/data.xsl". A null stream means no such
		// resource.
		final String path="files/"+file;
		final InputStream in=QbeService.class.getClassLoader().getResourceAsStream(path);
		if(in != null)
			return StringFactory.create(in);
		else
			throw new QbeException("Resource not found: "+path);
	}

	@GET
	@Path("version") @Produces("text/plain")
	public String version()
	{
		return Version.getVersion();
	}

	@GET
	@Path("schema") @Produces("application/xml")
	public String schema(
			@QueryParam("refresh") @DefaultValue("FALSE") final String refresh
		)
		throws
			Exception
	{
		final String XML_HEADER="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		final String XSL_HEADER="<?xml-stylesheet type=\"text/xsl\" href=\""+BASE+"/files/schema.xsl\" ?>";

		// The comparison with "true" ignores case, so "TRUE" or "True" trigger a rebuild. The
		// default "FALSE" and any other value leave the model as it is.
		if(Boolean.TRUE.toString().equalsIgnoreCase(refresh))
			this.refresh();

		final StringWriter writer=new StringWriter();
		final Document doc=m_database.toDocument();
		// A transformer with no stylesheet copies the DOM as it is, which only serializes the
		// model to text.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc),new StreamResult(writer));

		// The stylesheet instruction is inserted right after the declaration so a browser renders
		// the XML with schema.xsl. It is added only where this exact declaration text appears in
		// the output.
		return writer.toString().replace(XML_HEADER,XML_HEADER+"\n"+XSL_HEADER);
	}

	@GET
	@Path("schema.svg") @Produces("image/svg+xml")
	public String schema_svg(
			@QueryParam("refresh") @DefaultValue("FALSE") final String refresh
		)
		throws
			Exception
	{
		// The refresh parameter works the same way as in schema().
		if(Boolean.TRUE.toString().equalsIgnoreCase(refresh))
			this.refresh();

		// simulate submit form with publisher dot.php
		final InputStream xsl=QbeService.class.getResourceAsStream("/files/schema.xsl");
		final StringWriter writer=new StringWriter();
		final Document doc=m_database.toDocument();
		// Here schema.xsl runs on the server, and its text output is used as the graph source for
		// the remote renderer.
		TransformerFactory.newInstance().newTransformer(new StreamSource(xsl)).transform(new DOMSource(doc),new StreamResult(writer));
		xsl.close();
		final String dot=writer.toString();
		String encoded;
		// The body is built like a submitted form, for example "graph=<encoded dot>&format=svg".
		// Each name and value is URL-encoded separately so that "&" and "=" inside the graph text
		// cannot split fields.
		encoded=URLEncoder.encode("graph","UTF-8")   +"="+URLEncoder.encode(dot,"UTF-8");
		encoded+="&"+URLEncoder.encode("format","UTF-8")+"="+URLEncoder.encode("svg","UTF-8");
		final URL url=new URL("http://graphviz.example/graphviz/dot.php");
		final URLConnection conn=url.openConnection();
		// Turning on output makes the connection send a request body, which is why the request
		// goes out as a POST.
		conn.setDoOutput(true);
		final OutputStreamWriter dotStream=new OutputStreamWriter(conn.getOutputStream());
		dotStream.write(encoded);
		// The body has to be flushed before getInputStream(), because reading the response ends
		// the request.
		dotStream.flush();
		final InputStream svgStream=conn.getInputStream();
		final String svg=StringFactory.create(svgStream);
		dotStream.close();
		svgStream.close();

		return svg;
	}

	@GET
	@Path("lastRefreshDate") @Produces("text/plain")
	public String lastRefreshDate()
		throws
			Exception
	{
		// Date.toString() formats the time in the server's default time zone.
		return m_lastRefreshDate.toString();
	}

	@GET
	@Path("test") @Produces({"text/html","text/plain"})
	public String test(
			@QueryParam("entity") final KeyValue entity,
			@QueryParam("values") final List<KeyValue> values
		)
	{
		// With no entity parameter the endpoint returns an HTML form for entity and values instead
		// of running a test. JAX-RS passes a missing values parameter as an empty list.
		if(entity==null)
			return new FormGet("test",
				new FormGetInput("entity"),
				new FormGetInput("values")).toString();
		final KeyValue[] array=values.toArray(new KeyValue[values.size()]);
		try {
			// Any failure from the test insert reaches the client as a QbeException. On success
			// the reply is just "OK".
			m_testInsert.testInsert(entity,array);
			return "OK";
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	@GET
	@Path("select/{args: [^/]*}") @Produces({"text/plain","application/xml"})
	public String select(@PathParam("args") final String args)
	{
		try {
			// The path pattern accepts an empty segment or any text without a slash. Requests move
			// through three stages: no entities lists the entity types, entities without prints
			// lists attributes, and anything else is dispatched on the requested output.
			final CLIParser parser=new CLIParser(args);
			if(!parser.hasEntities())
				// symod/select/
				return StringFactory.create(m_database.listEntityTypes());
			if(!parser.hasPrints())
				// symod/select/(source)
				return m_commandLine.listAttributes(parser.toSource());
			switch(parser.getOutput()) {
				case XML: // not yet implemented
					return null;
				case QBE: // symod/select/(source)/(what)
					// >>> <q:entity type="...">
					// >>> </q:entity>
					return m_commandLine.toQBE(parser.toSource());
				case SQL: // not yet implemented
					return null;
			}
		}
		catch(Exception e) {
			// The final return after the switch is reached only when getOutput() gives a value not
			// handled by the switch.
			throw new QbeException(e);
		}

		// should never happen
		return null;
	}

	// -- Query By Example (QBE) --------------------------------------------------------------------------------------+

	@GET
	@Path("operators") @Produces("application/xml")
	public List<String> operators()
	{
		// The enum names are returned in declaration order, so the reply is
		// ["aggregation","comparison"], which are the values accepted by operators/{type}.
		return Arrays.asList(OperatorType.aggregation.name(),OperatorType.comparison.name());
	}

	/**
	 * The constant names are the exact path values the operators/{type} endpoint accepts.
	 */
	public enum OperatorType
	{
		aggregation,
		comparison,
	}

	@GET
	@Path("operators/{type}") @Produces("application/xml")
	public List<String> operators(@PathParam("type") final String type)
	{
		try {
			// valueOf is case-sensitive, so "Aggregation" throws IllegalArgumentException, and the
			// catch below turns that into an "Unexpected operator type" error.
			final OperatorType operator=OperatorType.valueOf(type);
			switch(operator) {
				case aggregation:
				{
					final String[] list={"AVG","COUNT","MAX","MIN","SUM"};
					return Arrays.asList(list);
				}
				case comparison:
				{
					final String[] list={"=","!=",">",">=","<","<=","LIKE","IN"};
					return Arrays.asList(list);
				}
			}
			// This should never happen if the enum OperatorType is correctly implemented
			throw new RuntimeException("THIS EXCEPTION SHOULD NEVER BE THROWN");
		}
		catch(IllegalArgumentException e) {
			throw new QbeException("Unexpected operator type: "+type);
		}
	}

	// -- entity ------------------------------------------------------------------------------------------------------+

	@GET
	@Path("entity") @Produces("application/xml")
	public List<String> entity()
	{
		// Gives the same type names as symod/select/, but as a list instead of a single string.
		return Arrays.asList(m_database.listEntityTypes());
	}

	@GET
	@Path("entity/{type}") @Produces("application/xml")
	public StreamingOutput entity(@PathParam("type") final String type)
	{
		String strQuery;
		try {
			// Builds a QBE that lists every entity of the type and marshals it to XML. It then
			// hands that XML to data() as if it had been posted, asking for offset "1", at most
			// 1000 rows and the data.xsl stylesheet.
			final Query query=m_database.createQBE_for_listEntities(type);
			final JaxbHelper<Query> parser=new JaxbHelper<Query>(Query.class);
			strQuery=parser.toString(query);
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
		final String strPageOffset="1";
		final String strPageLength="1000";
		final String strStylesheet=BASE+"/files/data.xsl";
		final String strMetadata=null;
		return data(strQuery,strPageOffset,strPageLength,strStylesheet,strMetadata);
	}

	@GET
	@Path("entity/{type}/{id}") @Produces("application/xml")
	public StreamingOutput entity(@PathParam("type") final String type,
								  @PathParam("id")   final String id)
	{
		String strQuery;
		try {
			// Same flow as the listing endpoint above, except the QBE selects the one entity whose
			// identifier matches id.
			final Query query=m_database.createQBE_for_getEntity(type,id);
			final JaxbHelper<Query> parser=new JaxbHelper<Query>(Query.class);
			strQuery=parser.toString(query);
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
		final String strPageOffset="1";
		final String strPageLength="1000";
		final String strStylesheet=BASE+"/files/data.xsl";
		final String strMetadata=null;
		return data(strQuery,strPageOffset,strPageLength,strStylesheet,strMetadata);
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("qbe/add") @Produces("text/html")
	public String qbe_add()
	{
		// The starting query is entity-escaped so that the HTML form shows the empty query element
		// as editable text instead of parsing it as markup.
		final FormPost form=new FormPost("qbe/add",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;");
		form.addOptionalParameter("type");
		return form.toString();
	}

	@POST
	@Path("qbe/add") @Produces("application/xml")
	public String qbe_add(@FormParam("input") final String query,
						  @FormParam("type")  final String type)
	{
		// parseQBE runs outside the try because it already throws QbeException. Only addEntity
		// failures need wrapping here.
		final QBE qbe=this.parseQBE(query);
		try {
			qbe.addEntity(type);
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
		return qbe.toString("/files/qbe_add.xsl");
	}

	@GET
	@Path("qbe/remove") @Produces("text/html")
	public String qbe_remove()
	{
		final FormPost form=new FormPost("qbe/remove",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;");
		form.addOptionalParameter("position");
		return form.toString();
	}

	@POST
	@Path("qbe/remove") @Produces("application/xml")
	public String qbe_remove(@FormParam("input")    final String  query,
							 @FormParam("position") final Integer position)
	{
		final QBE qbe=this.parseQBE(query);
		try {
			// position can be null if the form leaves it empty, and removeEntity receives that
			// null unchanged.
			qbe.removeEntity(position);
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
		return qbe.toString("/files/qbe_remove.xsl");
	}

	@GET
	@Path("qbe") @Produces("text/html")
	public String qbe()
	{
		return new FormPost("qbe",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;").toString();
	}

	@POST
	@Path("qbe") @Produces("application/xml")
	public String qbe(@FormParam("input") final String query)
	{
		// Parses the query and writes it back out with qbe.xsl, so the reply is the parsed
		// document rather than the text that was posted.
		final QBE qbe=this.parseQBE(query);
		return qbe.toString("/files/qbe.xsl");
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("sql") @Produces("text/html")
	public String sql()
	{
		return new FormPost("sql",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;").toString();
	}

	@POST
	@Path("sql") @Produces("text/plain")
	public String sql(@FormParam("input") final String query)
	{
		final QBE qbe=this.parseQBE(query);
		try {
			// Always returns the plain query SQL, even for cached queries. getSQL, used by data
			// and data-count, is what checks for a cache.
			return qbe.toSQL();
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	/**
	 * Has no resource annotations, so it is only reachable by a direct Java call. It builds the
	 * QBE from the model alone and passes the query as a UTF-8 byte stream to toSQL_debug, instead
	 * of going through parseQBE.
	 */
	public String sql_debug(final String query)
	{
		try {
			final QBE qbe=new QBE(m_database);
			return qbe.toSQL_debug(new ByteArrayInputStream(query.getBytes("UTF-8")));
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	/**
	 * Each constant chooses one of the QBE cache SQL generators in sql_debug_cache.
	 */
	public enum CacheStep
	{
		create,
		get,
		update,
		start,
		fill,
		reset,
	}

	public String sql_debug_cache(final String query,final CacheStep step)
	{
		final QBE qbe=this.parseQBE(query);
		try {
			// The QbeException thrown by the default branch is caught by the catch below and
			// wrapped again. A null step fails at the switch and is wrapped the same way.
			switch(step) {
				case create:
					return qbe.toSQL_createCache();
				case get:
					return qbe.toSQL_getCache();
				case update:
					return qbe.toSQL_updateCache();
				case start:
					return qbe.toSQL_startCache();
				case fill:
					return qbe.toSQL_fillCache();
				case reset:
					return qbe.toSQL_resetCache();
				default:
					throw new QbeException("[INTERNAL ERROR] unexpected cache step: "+step.name());
			}
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	/**
	 * For a cached query, makes sure the cache objects exist and then returns the SQL that reads
	 * from the cache. Otherwise it returns the plain SQL. The connection is closed before
	 * returning, and the returned SQL is run later by the caller.
	 */
	private String getSQL(final QBE qbe)
	{
		try {
			if(qbe.isCached())
			{
				final Connection connection=DBConnectionFactory.createConnection();
				try {
					final Statement s=connection.createStatement();
					try {
						String sql_list_views;
						// STEP 1: if the view (with name = qbe.getId()) doesn't exist
						sql_list_views="SELECT TABLE_NAME FROM USER_TABLES WHERE TABLE_NAME='"+qbe.getId()+"'";
						ResultSet rs=s.executeQuery(sql_list_views);
						// Creation goes table, optional key, procedure, then job. If a later step
						// fails, the table is already there, so the next call finds it and skips
						// creation completely.
						if(! rs.next())
						{
							// STEP 2: create the cache
							String sql_set_timezone;
							// This setting only affects the current session, which is closed right
							// after this block, so it applies only to the statements run here.
							sql_set_timezone="ALTER SESSION SET TIME_ZONE='EUROPE/PARIS'";
							s.execute(sql_set_timezone);
							String sql_create_table;
							sql_create_table=qbe.toSQL_createCache();
							s.execute(sql_create_table);
							if(qbe.hasResolution())
							{
								String sql_alter_table;
								// The table name is quoted so it keeps the exact case of the id.
								// The key is put on the column named by getTsRefName().
								sql_alter_table="ALTER TABLE \""+qbe.getId()+"\" ADD PRIMARY KEY ("+qbe.getTsRefName()+")";
								s.execute(sql_alter_table);
							}
							String sql_create_procedure;
							sql_create_procedure=qbe.toSQL_updateCache();
							s.execute(sql_create_procedure);
							String sql_create_job;
							sql_create_job=qbe.toSQL_startCache();
							s.execute(sql_create_job);
						}
					} finally {
						s.close();
					}
				} finally {
					connection.close();
				}
				return qbe.toSQL_getCache();
			}
			else
			{
				return qbe.toSQL();
			}
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("cache-reset") @Produces("text/html")
	public String cache_reset()
	{
		return new FormPost("cache-reset",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;").toString();
	}

	@POST
	@Path("cache-reset") @Produces("text/plain")
	public String cache_reset(@FormParam("input") final String query)
	{
		// The existence check and the session time zone work the same way as in getSQL.
		final QBE qbe=this.parseQBE(query);
		try {
			// This QbeException is rethrown unchanged by the first catch below, so its message is
			// not wrapped a second time.
			if(! qbe.isCached())
				throw new QbeException("No cache found for query: "+qbe.getId());
			final Connection connection=DBConnectionFactory.createConnection();
			try {
				final Statement s=connection.createStatement();
				try {
					String sql_list_views;
					// STEP 1: if the view (with name = qbe.getId()) exists
					sql_list_views="SELECT TABLE_NAME FROM USER_TABLES WHERE TABLE_NAME='"+qbe.getId()+"'";
					ResultSet rs=s.executeQuery(sql_list_views);
					if(rs.next())
					{
						// STEP 2: reset the cache
						String sql_set_timezone;
						sql_set_timezone="ALTER SESSION SET TIME_ZONE='EUROPE/PARIS'";
						s.execute(sql_set_timezone);
						// Any failure creating the temporary table is ignored, so the fill and
						// reset statements still run.
						try {
							String sql_create_table_temp;
							sql_create_table_temp=qbe.toSQL_createCacheTemp();
							s.execute(sql_create_table_temp);
						}
						catch(Exception ignoreIt) {
						}
						String sql_create_procedure;
						sql_create_procedure=qbe.toSQL_fillCache();
						s.execute(sql_create_procedure);
						String sql_create_job;
						sql_create_job=qbe.toSQL_resetCache();
						s.execute(sql_create_job);
					}
				} finally {
					s.close();
				}
				// STEP 3: reset the query statistics
				QueryStatistics statistics;
				statistics=new QueryStatistics(connection,qbe.getId(),query);
				statistics.reset();
			} finally {
				connection.close();
			}
			return "Cache "+qbe.getId()+" reset !";
		}
		catch(QbeException e) {
			throw e;
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("cache-remove") @Produces("text/html")
	public String cache_remove()
	{
		return new FormPost("cache-remove",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;").toString();
	}

	@POST
	@Path("cache-remove") @Produces("text/plain")
	public String cache_remove(@FormParam("input") final String query)
	{
		final QBE qbe=this.parseQBE(query);
		try {
			if(! qbe.isCached())
				throw new QbeException("No cache found for query: "+qbe.getId());
			final Connection connection=DBConnectionFactory.createConnection();
			try {
				final Statement s=connection.createStatement();
				try {
					// Each drop has its own try, so a missing or failing object does not stop the
					// others. The order is job, P_ procedure, table, F_ procedure, then TF_ table,
					// and the reply says "deleted" even if nothing was dropped.
					try {
						String sql_delete_job;
						sql_delete_job=
								"BEGIN\n" +
								"DBMS_SCHEDULER.DROP_JOB (job_name => '\"J_"+qbe.getId()+"\"', force => TRUE);\n" +
								"END;";
						s.execute(sql_delete_job);
					}
					catch(Exception ignoreIt) {
					}
					try {
						String sql_delete_procedure;
						sql_delete_procedure="DROP PROCEDURE \"P_"+qbe.getId()+"\"";
						s.execute(sql_delete_procedure);
					}
					catch(Exception ignoreIt) {
					}
					try {
						String sql_delete_table;
						sql_delete_table="DROP TABLE \""+qbe.getId()+"\"";
						s.execute(sql_delete_table);
					}
					catch(Exception ignoreIt) {
					}
					try {
						String sql_delete_fill_procedure;
						sql_delete_fill_procedure="DROP PROCEDURE \"F_"+qbe.getId()+"\"";
						s.execute(sql_delete_fill_procedure);
					}
					catch(Exception ignoreIt) {
					}
					try {
						String sql_delete_table_temp;
						sql_delete_table_temp="DROP TABLE \"TF_"+qbe.getId()+"\"";
						s.execute(sql_delete_table_temp);
					}
					catch(Exception ignoreIt) {
					}
				} finally {
					s.close();
				}
			} finally {
				connection.close();
			}
			return "Cache "+qbe.getId()+" deleted !";
		}
		catch(QbeException e) {
			throw e;
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("data") @Produces("text/html")
	public String data()
	{
		final FormPost form=new FormPost("data",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;");
		form.addOptionalParameter("pageOffset");
		form.addOptionalParameter("pageLength");
		// The stylesheet field starts filled with this service's data.xsl, while the other three
		// fields start empty.
		form.addOptionalParameter("stylesheet",BASE+"/files/data.xsl");
		form.addOptionalParameter("metadata");
		return form.toString();
	}

	@POST
	@Path("data") @Produces("application/xml")
	public StreamingOutput data( @FormParam("input")      final String strQuery,
								 @FormParam("pageOffset") final String strPageOffset,
								 @FormParam("pageLength") final String strPageLength,
								 @FormParam("stylesheet") final String strStylesheet,
								 @FormParam("metadata")   final String strMetadata
								)
	{
		// Parsing, SQL generation (which can create a cache) and reading the metadata all happen
		// now, before any response bytes are written. Only running the query is deferred to
		// write().
		final QBE qbe=this.parseQBE(strQuery);
		final String sql=getSQL(qbe);
		final SQLExecutor executor=new SQLExecutor(sql);
		final Map<String,String> entityTypesByColumnName=qbe.getLinkByColumnName();
		final String id=qbe.getId();
		final boolean hasPivot=qbe.hasPivot();
		final int timeout=qbe.getTimeoutInSeconds();
		// An empty or missing paging field becomes null. A non-numeric value makes Integer.valueOf
		// throw NumberFormatException here, which is not wrapped in QbeException.
		final Integer pageOffset=isSet(strPageOffset) ? Integer.valueOf(strPageOffset) : null;
		final Integer pageLength=isSet(strPageLength) ? Integer.valueOf(strPageLength) : null;
		final String stylesheet=isSet(strStylesheet) ? strStylesheet : null;
		final String metadata=isSet(strMetadata) ?strMetadata : null;
		// The container calls write() while it streams the response body, so query results go to
		// the client as the executor produces them.
		return new StreamingOutput() {
			@Override
			public void write(OutputStream outputStream) throws IOException, WebApplicationException
			{
				try {
					executor.execute(new PrintStream(outputStream),
							strQuery,
							entityTypesByColumnName,
							id,hasPivot,timeout,
							pageOffset,
							pageLength,
							stylesheet,
							metadata);
				}
				catch(QbeException e) {
					throw e;
				}
				catch(Exception e) {
					// Errors that are not already QbeException are wrapped together with the
					// posted query text, so the error carries the query that failed.
					throw new QbeException(e,strQuery);
				}
			}
		};
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("dataSql") @Produces("text/html")
	public String dataSql()
	{
		final FormPost form=new FormPost("dataSql",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;");
		form.addOptionalParameter("pageOffset");
		form.addOptionalParameter("pageLength");
		form.addOptionalParameter("stylesheet",BASE+"/files/data.xsl");
		form.addOptionalParameter("metadata");
		return form.toString();
	}

	@POST
	@Path("dataSql") @Produces("application/xml")
	public StreamingOutput dataSql( @FormParam("input")      final String sql,
			 						@FormParam("pageOffset") final String strPageOffset,
			 						@FormParam("pageLength") final String strPageLength,
			 						@FormParam("stylesheet") final String strStylesheet,
			 						@FormParam("metadata")   final String strMetadata
			 					)
	{
		// Runs raw SQL with no QBE, so there are no column-to-entity links, no pivot and a fixed
		// timeout of 15 seconds.
		final SQLExecutor executor=new SQLExecutor(sql);
		final Map<String,String> entityTypesByColumnName=new HashMap<String,String>();
		MessageDigest digester;
		try {
			digester=MessageDigest.getInstance("MD5");
		}
		catch(NoSuchAlgorithmException e) {
			throw new QbeException(e);
		}
		// Removing all whitespace before hashing makes "SELECT 1 FROM T" and "SELECT 1\n FROM  T"
		// get the same id. getBytes() uses the platform default charset.
		final byte[] md5=digester.digest(sql.replaceAll("\\s","").getBytes());
		// MD5 gives 16 bytes, so the id is always 24 Base64 characters ending in "==".
		final String id=Base64.getEncoder().encodeToString(md5);
		final boolean hasPivot=false;
		final int timeout=15;
		final Integer pageOffset=isSet(strPageOffset) ? Integer.valueOf(strPageOffset) : null;
		final Integer pageLength=isSet(strPageLength) ? Integer.valueOf(strPageLength) : null;
		final String stylesheet=isSet(strStylesheet) ? strStylesheet : null;
		final String metadata=isSet(strMetadata) ?strMetadata : null;
		return new StreamingOutput() {
			@Override
			public void write(OutputStream outputStream) throws IOException, WebApplicationException
			{
				try {
					// The SQL is wrapped in an <sql> CDATA element, and that element is what the
					// executor receives in place of a QBE document.
					executor.execute(new PrintStream(outputStream),
							"<sql><![CDATA["+sql+"]]></sql>",
							entityTypesByColumnName,
							id,hasPivot,timeout,
							pageOffset,
							pageLength,
							stylesheet,
							metadata);
				}
				catch(QbeException e) {
					throw e;
				}
				catch(Exception e) {
					throw new QbeException(e,sql);
				}
			}
		};
	}

	// ----------------------------------------------------------------------------------------------------------------+

	@GET
	@Path("data-count") @Produces("text/html")
	public String data_count()
	{
		return new FormPost("data-count",
				"&lt;query xmlns='http://www.seltatix.fr/symod'/&gt;").toString();
	}

	@POST
	@Path("data-count") @Produces("text/plain")
	public String data_count(@FormParam("input") final String query)
	{
		final QBE qbe=this.parseQBE(query);
		// Goes through getSQL, so counting a cached query can create its cache first and then
		// counts the cached rows.
		final String sql=getSQL(qbe);
		final int timeout=qbe.getTimeoutInSeconds();
		try {
			// The count runs with the query's own timeout and is returned as text, exactly as
			// SQLExecutor gives it.
			return new SQLExecutor(sql).count(timeout);
		}
		catch(Exception e) {
			throw new QbeException(e);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------+

	QBE parseQBE(final String query)
		throws
			QbeException
	{
		try {
			return new QBE(query,m_database);
		} catch(Exception e) {
			throw new QbeException(e);
		}
	}

	private static boolean isSet(final String parameter)
	{
		// Both null and "" count as not set. A blank value such as " " counts as set, so the
		// paging conversions in data and dataSql throw on it.
		return parameter != null && ! "".equals(parameter);
	}
}
