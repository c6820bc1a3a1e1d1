package fr.seltatix.symod.engine;

import fr.seltatix.symod.generated.xqbe.Entity;
import fr.seltatix.symod.generated.xqbe.EntityValue;
import fr.seltatix.symod.generated.xqbe.Query;
import fr.seltatix.symod.generated.xqbe.Value;
import fr.seltatix.symod.helper.JaxbHelper;
import fr.seltatix.symod.helper.LoggerFactory;
import fr.seltatix.symod.service.resources.QbeException;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * QBE document representing a Query By Example.
 * <p>
 * Object linked to the QBE data are the query {@link Query XML}, the {@link Node XML DOM}, the {@link EntitiesRelationship system model}
 * and all the templates needed to transform from the QBE to the SQL, and some methods to show to the user the result of the translation process.
 * <p>
 * System model is needed to get information relative to existing tables and columns that are required in the query.
 * <p>
 * Each translation transforms the query passing by a intermediate XML Node. The transformation use a corresponding XSL stylesheet.
 * In most cases, templates have to be parsed into a Java {@link Templates} object and sent as argument to the Java {@link Transformer}.
 * The {@link #transform(Templates, Source, Result, String...) transform} method provides a such transformation, sets contextual
 * parameters and uses the defined {@link EntitiesURIResolver URIResolver}. Details specific to transformation are also described in each purpose method.
 */
public class QBE
{
   /** Object logger.
    */
   private static Logger s_logger = LoggerFactory.getLogger(QBE.class);

   /** Unique key that identifies the current Query by Example.
    * This key is generated in constructor by applying a MD5 encoding on the compressed request.
    */
   private String                m_id;

   /** Original QBE.
    */
   private Query                 m_qbe;

   /** See {@link EntitiesRelationship system model} section.
    */
   private EntitiesRelationship  m_entities;

   /** See {@link EntitiesURIResolver URI solver} section.
    */
   private URIResolver           m_resolver;

   /** Template to enrich de QBE document by consolidating default parameters, resolutions, time ranges.
    */
   private Templates             m_parsed2enriched;

   /** Template to introduce joins defined on the pivot.
    */
   private Templates             m_directedJoins;

   /** Template to split to chains of joins and intermediate entities.
    */
   private Templates             m_enriched2splitted;

   /** Template that groups all the entities linked to the same parent on the right side of the join.
    */
   private Templates             m_splitted2joined;

   /** Template that represents the query with only one ordered spline of joins.
    */
   private Templates             m_joined2structured;

   /** Template that represents the query in SQL.
    */
   private Templates             m_structured2sql;

   /** Template creating the materialized view.
    */
   private Templates             m_structured2create;

   /** Template getting value from the materialized view.
    */
   private Templates             m_structured2get;

   /** Template cleaning the final table.
    */
   private Templates             m_structured2reset;

   /** Structured XML document.
    */
   private Node                  m_structured;

   /**
    * Create a QBE from an XML document representing a Query By Example.
    * @param qbe           XML document of the Query By Example ;
    * @param entities      details to understand the system model.
    * @throws Exception
    */
   public QBE(String qbe, EntitiesRelationship entities) throws Exception
   {
      this(entities);
      InputStream schemaStream = QBE.class.getResourceAsStream("/schema/query.xsd");
      m_qbe = new JaxbHelper<Query>(Query.class).toObject(qbe, schemaStream);

      MessageDigest digester;
      try
      {
         digester = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e)
      {
         throw new QbeException(e);
      }
      byte[] md5 = digester.digest(qbe.replaceAll("\\s","").getBytes());
      m_id = Base64.getEncoder().encodeToString(md5);
   }

   /**
    * Create a QBE from the system model.
    * The remaining process on the query will be to use one of the transform methods.
    * @param entities      details to understand the system model.
    * @throws Exception
    */
   public QBE(EntitiesRelationship entities) throws Exception
   {
      m_entities = entities;
      m_resolver = new EntitiesURIResolver(entities.toDocument());

      // Parse the templates and initialize all transformers declared in QBE class.
		System.setProperty("javax.xml.transform.TransformerFactory",
								 "org.apache.xalan.processor.TransformerFactoryImpl");
		TransformerFactory factory = TransformerFactory.newInstance();
      m_parsed2enriched    = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/5-parsed2enriched.xsl")));
      m_directedJoins      = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/6-directedJoins.xsl")));
      m_enriched2splitted  = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/6-enriched2splitted.xsl")));
      m_splitted2joined    = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/7-splitted2joined.xsl")));
      m_joined2structured  = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/8-joined2structured.xsl")));
      m_structured2sql     = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/9-structured2sql.xsl")));
      m_structured2create  = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/8a-structured2create.xsl")));
      m_structured2get     = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/8b-structured2get.xsl")));
      m_structured2reset   = factory.newTemplates(new StreamSource(QBE.class.getClassLoader().getResourceAsStream("xsl/8c-structured2reset.xsl")));
   }

   /**
    * Is this query cached in a Materialized view.
    * @return true if the value in the Materialized view can be used.
    */
   public boolean isCached()
   {
      if (m_qbe.getCached() != null)
      {
         int i = TimeParser.toMinutes(m_qbe.getCached(), new Date());
         return i>=0;
      } else
      {
         return m_qbe.getParsedCached()!=null;
      }
   }

   /**
    * Has this query an entity that has been tagged as pivot.
    * @return true if a value of an entity is tagged as pivot.
    */
   public boolean hasPivot()
   {
      for (Entity e: m_qbe.getEntity())
      {
         for (Value v: e.getValue())
         {
            if (v.isPivot())
            {
               return true;
            }
         }
         for (EntityValue v: e.getEntityValue())
         {
            if (v.isPivot())
            {
               return true;
            }
         }
      }
      return false;
   }
   
   /**
    * Get the mapping between the column names used in this query and their corresponding links, if exist.
    * @return map between key a column name and value a link in formatted text.
    */
   public Map<String,String> getLinkByColumnName() 
   {
      Map<String,String> map = new HashMap<String,String>();
      for (Entity e: m_qbe.getEntity())
      {
         for (Value v: e.getValue())
         {
            if (v.getLink()!=null && v.getPrint()!=null && v.getFormula()==null)
            {
               if (v.getPrint().getAs()!=null) 
               {
                  map.put(v.getPrint().getAs(), v.getLink());
                  
               } else if (v.getName()!=null)
               {
                  map.put(v.getName(), v.getLink());
               }
            }
         }
      }
      return map; 
   }

   /**
    * Get the identifier of the QBE.
    * It is a unique key generated in constructor.
    * @return key of the query.
    */
   public String getId()
   {
      return m_id;
   }

   /**
    * Get the time series reference column name.
    * The reference name have to be envelop in double-quote to take into account upper-case.
    * @return quoted column name ;
    *         the default name TS_REF if no time name is defined.
    */
   public String getTsRefName()
   {
      if ((m_qbe.getParsedTime() != null)
       && (m_qbe.getParsedTime().getName() != null))
      {
         return "\"" + m_qbe.getParsedTime().getName() + "\"";
      } else
      {
         return "TS_REF";
      }
   }

   /**
    * Test whether a resolution is defined.
    * @return true if a resolution is defined in the parsed time ;
    *         false otherwise.
    */
   public boolean hasResolution()
   {
      return (m_qbe.getParsedTime() != null) && (m_qbe.getParsedTime().getResolution() != null);
   }

   /**
    * Get the timeout for the connection as an integer number of seconds.
    * @throws QbeException
    * @return period in seconds.
    */
   public int getTimeoutInSeconds() throws QbeException
   {
      Duration timeout = m_qbe.getTimeout();
      if (timeout == null)
      {
         DatatypeFactory d;
        try
        {
          d = DatatypeFactory.newInstance();
          timeout = d.newDuration("PT15S");
        } catch (DatatypeConfigurationException e)
        {
          throw new QbeException(e);
        }
      }
      return (int)(timeout.getTimeInMillis(new Date()) / 1000);
   }

   /**
    * Add the default values to an entity in the QBE.
    * @param type          name as defined in the system model.
    * @throws Exception
    */
   public void addEntity(String type) throws Exception
   {
      m_entities.addEntity(m_qbe, type);
   }

   /**
    * Remove an entity defined in the QBE.
    * @param position      position of the entity.
    * @throws Exception
    */
   public void removeEntity(int position) throws Exception
   {
      m_entities.removeEntity(m_qbe, position);
   }

   /**
    * Describe the query as XML referencing the given stylesheet.
    * @param xsl           XSL used as representation.
    * @return textual description.
    */
   public String toString(String xsl)
   {
      String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
      String XSL_HEADER = "<?xml-stylesheet type=\"text/xsl\" href=\"/symod" + xsl +"\" ?>";
      try
      {
        String xml = new JaxbHelper<Query>(Query.class).toString(m_qbe);
        return xml.replace(XML_HEADER, XML_HEADER + "\n" + XSL_HEADER);
      } catch (JAXBException e)
      {
        throw new QbeException(e);
      }
   }

   /**
    * Transform the QBE into a intermediate XML with parsed Expressions.
    * To Parse the expression, the {@link EntitiesRelationship system model} is needed.
    * @return XML DOM document with parsed expressions.
    * @throws Exception
    */
   public Node toParsed() throws Exception
   {
      QBEParser.parseQBEExpressions(m_qbe, m_entities);
      Document doc = new JaxbHelper<Query>(Query.class).toDocument(m_qbe);
      debug(doc, "toParsed");
      return doc;
   }

   /**
    * Transform the QBE into a intermediate XML with enriched parameters.
    * Any non specified parameters is replace by its default global value and each entity is enrich with
    * its referenced table, its primary and foreign key columns.
    * @return XML DOM document with all default values.
    * @throws Exception
    */
   public Node toEnriched() throws Exception
   {
      Node parsed = toParsed();
      DOMResult enriched = new DOMResult();
      transform(m_parsed2enriched, new DOMSource(parsed), enriched);
      debug(enriched, "toEnriched");
      return enriched.getNode();
   }

   /**
    * Transform the QBE according to the defined joins (on pivots) into a intermediate XML structured.
    * Joins are directed, i.e. a value in parent entity links to a primary key, a foreign key links to a primary key.
    * @return XML DOM document with joins.
    * @throws Exception
    */
   public Node toDirectedJoins() throws Exception
   {
     Node enriched = toEnriched();
     DOMResult directedJoins = new DOMResult();
     transform(m_directedJoins, new DOMSource(enriched), directedJoins);
     debug(directedJoins, "toDirectedJoins");
     return directedJoins.getNode();
   }

   /**
    * Transform to an intermediate XML structured.
    * Each entity indicates the chain of joins that lead to it.
    * Each intermediate entity is created in order to  keep trace of the joining columns.
    * Therefore name of these columns is also added into the structured query to insure the grouping process.
    * @return XML DOM document structured by joins.
    * @throws Exception
    */
   public Node toSplitted() throws Exception
   {
     Node directedJoins = toDirectedJoins();
     DOMResult splitted = new DOMResult();
     transform(m_enriched2splitted, new DOMSource(directedJoins), splitted);
     debug(splitted, "toSplitted");
     return splitted.getNode();
   }

   /**
    * Transform to an intermediate XML grouped by parent.
    * Value places at a common location for the left side are displayed only once.
    * On the right side all the entities belonging to the same parent entity are grouped together as children.
    * As in the previous step any intermediate entity is considered as normal one and its joining column is also displayed.
    * @return XML DOM document grouped on the right side by joins.
    * @throws Exception
    */
   public Node toJoined() throws Exception
   {
     Node splitted = toSplitted();
     DOMResult joined = new DOMResult();
     transform(m_splitted2joined, new DOMSource(splitted), joined);
     debug(joined, "toJoined");
     return joined.getNode();
   }

   /**
    * Transform to a structured XML that makes appears “spline’s shape” as shown below.
    * Here this “spline’s shape” is reproduced exactly as it is described in the QBE except from the fact that meta entities are not wrapped any longer.
    * The Query is now a ordered series of entities: a parent entity is always defined before any children.
    * For any linked entities, the joining columns are now displayed without leaving any ambiguity to joining with the preceding or the following constraints,
    * level or entity.
    * With the same aim of unicity, any left side values are extracted above join declarations. The same precaution about left and right side of join is also
    * applied for entities with value in parent: relationship columns of ancestors will display after their entity in ordering.
    * Finally, all entity constraints are consolidated below their entity.
    * Now this structured XML is ready for translating into SQL.
    * @return XML DOM document filled with all information.
    * @throws Exception
    */
   public Node toStructured() throws Exception
   {
     Node joined = toJoined();
     DOMResult structured = new DOMResult();
     transform(m_joined2structured, new DOMSource(joined), structured);
     debug(structured, "toStructured");
     return structured.getNode();
   }

   /**
    * Get the structured XML, computed on first call and kept afterwards.
    * It is the base of the further different transformations.
    * @return structured XML.
    * @throws Exception
    */
   public Node getStructured() throws Exception
   {
     if (m_structured == null)
     {
       m_structured = toStructured();
     }
     return m_structured;
   }

   /**
    * Transform to a SQL query used to create the Materialized View.
    * Each intermediate entity is rendered without the relationship columns.
    * Aggregated entities use the same colomn names as XML structured form.
    * @return a SQL expression.
    * @throws Exception
    */
   public String toSQL_createCache() throws Exception
   {
     Node structured = getStructured();
     StringWriter out = new StringWriter();
     PrintWriter writer = new PrintWriter(out);
     writer.println("CREATE TABLE \"" + m_id + "\" AS");
     transform(m_structured2sql, new DOMSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform to a SQL query that creates a temporary Materialized View.
    * @return a SQL creation's expression.
    * @throws Exception
    */
   public String toSQL_createCacheTemp() throws Exception
   {
     StringWriter out = new StringWriter();
     PrintWriter printer = new PrintWriter(out);
     printer.println("CREATE TABLE \"TF_" + m_id + "\" AS");
     printer.println("SELECT * FROM \"" + m_id + "\"");
     return out.toString();
   }

   /**
    * Transform to a SQL query that gets values from the current Materialized View.
    * Some parameters need to be removed: resolution, filtering on date and bypass the group by.
    * @return a SQL select expression.
    * @throws Exception
    */
   public String toSQL_getCache() throws Exception
   {
     Node structured = getStructured();
     DOMResult getCache = new DOMResult();
     transform(m_structured2get, new DOMSource(structured), getCache);
     debug(getCache, "toGetCache");
     structured = getCache.getNode();
     StringWriter out = new StringWriter();
     transform(m_structured2sql, new DOMSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform to a SQL query updating any existing values in the Materialized View.
    * In order to ease regular cache update, indication are contained in the XML structured document into attributes oldSince, until and resolution.
    * @return a SQL procedure.
    * @throws Exception
    */
   public String toSQL_updateCache() throws Exception
   {
     Node structured = getStructured();
     String tsRefName = getTsRefName();
     Element root = ((Document)structured).getDocumentElement();
     String since = root.getAttribute("oldSince");
     String until = root.getAttribute("until");
     String resolution = root.getAttribute("resolution");

     StringWriter out = new StringWriter();
     PrintWriter writer = new PrintWriter(out);
     writer.println("CREATE OR REPLACE PROCEDURE \"P_" + m_id + "\" AS");
     writer.println("BEGIN");

     if ("".equals(since) || "".equals(resolution))
     {
       // No period nor resolution => deleting of old data will be done simply
       writer.println("DELETE FROM \"" + m_id + "\";");
     } else
     {
       // Period using detected => to be sure to remove at least one point, deleting interval is anticipated with the resolution of the query
       writer.println("DELETE FROM \"" + m_id + "\" WHERE " + tsRefName + "<SYSDATE-("+until+" - ("+since+") + "+resolution+"/1440);");
     }

     writer.println();
     writer.println("INSERT INTO \"" + m_id + "\"");
     transform(m_structured2sql, new DOMSource(structured), new StreamResult(out));
     writer.println(";");
     writer.println();
     writer.println("COMMIT;");
     writer.println("END;");

     return out.toString();
   }

   /**
    * Transform to a SQL query for filling a temporary Materialized View with aggregated values from existing real-time device
    * according defined period of filter in query.
    * The SQL transformation is done with the reset-cache parameter set.
    * @return a SQL procedure.
    * @throws Exception
    */
   public String toSQL_fillCache() throws Exception
   {
     m_qbe.setCached(null);
     Node structured = getStructured();
     StringWriter out = new StringWriter();
     PrintWriter writer = new PrintWriter(out);

     writer.println("CREATE OR REPLACE PROCEDURE \"F_" + m_id + "\" AS");
     writer.println("BEGIN");
     writer.println();
     writer.println("INSERT INTO \"TF_" + m_id + "\"");
     transform(m_structured2sql, new DOMSource(structured), new StreamResult(out), "reset-cache");
     writer.println(";");
     writer.println();
     writer.println("COPY_TABLE('" + m_id + "');");
     writer.println("COMMIT;");
     writer.println("END;");

     return out.toString();
   }

   /**
    * Transform to a SQL query creating a new empty Materialized View.
    * @return a SQL creation expression.
    * @throws Exception
    */
   public String toSQL_startCache() throws Exception
   {
     Node structured = getStructured();
     StringWriter out = new StringWriter();
     transform(m_structured2create, new DOMSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform to a SQL query deleting data from a Materialized View older than the defined resolution of the QBE.
    * @return a SQL procedure.
    * @throws Exception
    */
   public String toSQL_resetCache() throws Exception
   {
     Node structured = getStructured();
     StringWriter out = new StringWriter();
     transform(m_structured2reset, new DOMSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform to a SQL query.
    * @return a SQL select expression.
    * @throws Exception
    */
   public String toSQL() throws Exception
   {
     Node structured = toStructured();
     StringWriter out = new StringWriter();
     transform(m_structured2sql, new DOMSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform to a SQL query starting from a structured XML document passed as argument.
    * @param structured    experimented XML structured document.
    * @return a SQL select expression.
    * @throws Exception
    */
   public String toSQL_debug(InputStream structured) throws Exception
   {
     StringWriter out = new StringWriter();
     transform(m_structured2sql, new StreamSource(structured), new StreamResult(out));
     return out.toString();
   }

   /**
    * Transform the source document into the result document thanks to the transformer.
    * A specific {@link XSLErrorListener error listener} is defined to display high severity error as exception.
    * Before the transformation the identifier is set as parameter when it is defined.
    * All the parameters sent in last argument are set to true.
    * @param template     template parsed into a transformer factory ;
    * @param source       document to be transformed ;
    * @param result       document returns ;
    * @param boolParamsToSet names of the boolean parameters to be set to true.
    */
   private void transform(Templates template, Source source, Result result, String ... boolParamsToSet) throws TransformerException
   {
     // Set identifier as parameter
     XSLErrorListener error = new XSLErrorListener();
     Transformer transformer = template.newTransformer();
     transformer.setURIResolver(m_resolver);
     transformer.setErrorListener(error);
     if (m_id != null)
     {
       transformer.setParameter("md5", m_id);
     }
     // Other parameters
     if (boolParamsToSet != null)
     {
       for (String paramName : boolParamsToSet)
       {
         transformer.setParameter(paramName, "true");
       }
     }

     // Transform
     try
     {
       transformer.transform(source, result);

     } catch (TransformerException e)
     {
       // Throw up interesting exception.
       throw error.m_exception;
     }
   }

   /**
    * Display the corresponding node if the logger level is set to debug.
    * @param doc          result of a DOM transformation.
    * @param methodName   name of the method that calls this debug.
    * @throws TransformerException
    */
   private static void debug(DOMResult doc, String methodName) throws TransformerException
   {
     debug(doc.getNode(), methodName);
   }

   /**
    * Display the corresponding node if the logger level is set to debug.
    * @param doc     node document or element.
    * @param methodName   name of the method that calls this debug.
    * @throws TransformerException
    */
   private static void debug(Node doc, String methodName) throws TransformerException
   {
      if (s_logger.isLoggable(Level.FINE))
      {
        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().
          newTransformer().
          transform(new DOMSource(doc), new StreamResult(writer));
        s_logger.fine(methodName + ": " + writer.toString());
      }
   }
}
