/*
 * Runs one fixed SQL string on a connection from DBConnectionFactory and streams the result to a
 * PrintStream as a <response> XML document. The document holds a header of typed columns, one
 * <row> per written row, the echoed query, a statistics element and optional metadata. Pivot
 * queries carry an Oracle OPAQUE XML column, which SQLPivotSet flattens into extra sorted columns.
 * QueryStatistics times the run and counts rows, and count wraps the same SQL in COUNT(*). Each
 * call opens its own connection and closes it in a finally block.
 */
package fr.seltatix.symod.engine;

import fr.seltatix.symod.service.resources.QbeException;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;
import oracle.jdbc.internal.OracleResultSet;
import oracle.sql.OPAQUE;

public class SQLExecutor {

  private static final boolean TWO_RUN = true;

  private String m_sql;

  /**
   * This SQL is what execute and count run. execute's query argument is only recorded in the
   * statistics and echoed into the response.
   */
  public SQLExecutor(String sql) {
    m_sql = sql;
  }

  /**
   * Executes, parses and writes SQL query.
   * 
   * @param metadata to be written just after the statistics (might be null)
   * @throws Exception
   */
  public void execute(
      PrintStream out, 
      String query, 
      Map<String,String> entityTypesByColumnName, 
      String id,
      boolean hasPivot,
      int timeout,
      Integer pageOffset,
      Integer pageLength,
      String stylesheet,
      String metadata) throws Exception {

    boolean isPaginated;
    // Pagination needs both values. Supplying exactly one is rejected before any connection is
    // opened.
    if (pageOffset != null && pageLength != null) {
      isPaginated = true;
    }
    else if (pageOffset != null || pageLength != null) {
      throw new QbeException("You must set either BOTH pageOffset and pageLength parameters or NONE");      
    }
    else {
      isPaginated = false;
    }
    Connection connection = DBConnectionFactory.createConnection();
    // Timing starts here, so the recorded time covers statement creation, fetching and writing the
    // XML.
    QueryStatistics statistics = new QueryStatistics(connection, id, query);
    try {
      int rsType;
      // scrolling is needed to jump to the page offset or to rewind after reading pivot headers
      if (isPaginated && pageOffset > 1 || hasPivot) {
        rsType = ResultSet.TYPE_SCROLL_INSENSITIVE;
      }
      else {
        rsType = ResultSet.TYPE_FORWARD_ONLY;
      }
      OracleStatement statement = (OracleStatement) connection.createStatement(
          rsType, 
          ResultSet.CONCUR_READ_ONLY);
      // JDBC query timeout in seconds, applied to executeQuery below.
      statement.setQueryTimeout(timeout);
      try {
        OracleResultSet rs = (OracleResultSet) statement.executeQuery(m_sql);
        try {
          // extract metadata for pivot or normal columns
          ResultSetMetaData metaData = rs.getMetaData();
          // sqlHeaders keeps first-seen column order and drops repeats, equal by name and type.
          // xmlHeaders is the sorted union of pivot headers over all scanned rows. pivotHeaders is
          // replaced by each row's pivot_description.
          Set<Column> sqlHeaders = new LinkedHashSet<Column>();
          SortedSet<String> xmlHeaders = new TreeSet<String>();
          List<String> pivotHeaders = new ArrayList<String>();
          Integer xmlColumnIdx = null;
          if (hasPivot) {
            // If several columns are OPAQUE, the last one is used as the pivot column.
            for (int i=1; i<=metaData.getColumnCount(); i++) {
              if (metaData.getColumnType(i) == OracleTypes.OPAQUE) {
                xmlColumnIdx = i;
              }
            }
            // find first non-empty pivot
            boolean isFound;
            // Rows skipped here are still written, since the result set is rewound before output.
            // If every pivot is null, the plain header columns are collected from the first row on.
            while ( (isFound = rs.next()) && (rs.getOPAQUE(xmlColumnIdx) == null) ) {
              // continue
            }
            // When no row has a pivot, scanning restarts at row one. On an empty result first() is
            // false, so no header columns are collected at all.
            if (!isFound) {
              isFound = rs.first();
            }
            // from first non-empty pivot extract xml headers
            for ( ; isFound; isFound = rs.next()) {
              for (int i=1; i<=metaData.getColumnCount(); i++) {
                if ("pivot_description".equals(metaData.getColumnName(i))) {
                  String pivot_description = rs.getString(i);
                  // pivot_description names the pivot columns inside the XML, for example "REGION,
                  // KIND" gives [REGION, KIND].
                  String[] array = pivot_description.split(", ");
                  pivotHeaders = Arrays.asList(array);
                }
                else if (i == xmlColumnIdx) {
                  if (rs.getOPAQUE(i) != null) {
                    OPAQUE opaque = rs.getOPAQUE(i);
                    SQLPivotSet pivotSet = new SQLPivotSet(pivotHeaders, opaque);
                    xmlHeaders.addAll(pivotSet.getXmlHeaders());
                  }
                }
                else {
                  // Every column other than pivot_description and the pivot column becomes a plain
                  // header. A repeat from a later row is dropped by the set.
                  sqlHeaders.add(new Column(metaData, i));
                }
              }
            }
          }
          else { // no pivot
            for (int i=1; i<=metaData.getColumnCount(); i++) {
              sqlHeaders.add(new Column(metaData, i));
            }
          }
          // position result set on the first row to write
          boolean isNotEmpty;
          // absolute is 1-based: an offset of 11 lands on row 11. An offset past the last row
          // returns false, and only the header is written.
          if (isPaginated && pageOffset > 1) {
            isNotEmpty = rs.absolute(pageOffset);
          }
          else if (hasPivot) {
            // The pivot scan left the cursor past the last row, so it is rewound to the first row.
            isNotEmpty = rs.first();
          }
          else {
            isNotEmpty = rs.next();
          }

          // insert XSL stylesheet
          if (stylesheet != null) {
            // The stylesheet instruction must come before the root element.
            out.println("<?xml-stylesheet type=\"text/xsl\" href=\"" + escapeXml(stylesheet) + "\" ?>");
          }

          // write response
          out.println("<response>");
          out.println("  <header>");
          for (Column c : sqlHeaders) {
            out.print("    <col");
            out.print(" type='" + escapeXml(c.type) + "'");
            // Only column names present in the map get an entity attribute.
            if (entityTypesByColumnName.containsKey(c.name)) {
              String entityType = entityTypesByColumnName.get(c.name);
              out.print(" entity='" + escapeXml(entityType) + "'");
            }
            out.println(">" + escapeXml(c.name) + "</col>");
          }
          for (String xmlHeader : xmlHeaders) {
            // Pivot-derived columns have no SQL metadata, so they are always typed VARCHAR2.
            out.println("    <col type='VARCHAR2'>" + escapeXml(xmlHeader) + "</col>");
          }
          out.println("  </header>");
          if (isNotEmpty) {
            int pagePosition=0;
            do {
              out.println("  <row>");
              for (Column c : sqlHeaders) {
                // Values are read by column name. A SQL NULL is written as an empty <col></col>
                // through escapeXml.
                String col = "    <col>" + escapeXml(rs.getString(c.name)) + "</col>";
                out.println(col);
              }
              if (xmlColumnIdx != null) {
                OPAQUE opaque = rs.getOPAQUE(xmlColumnIdx);
                // A pivot header missing from this row's pivot yields null from getXmlValue,
                // written as empty text.
                if (opaque != null) {
                  SQLPivotSet pivotSet = new SQLPivotSet(pivotHeaders, opaque);
                  for (String xmlHeader : xmlHeaders) {
                    String xmlValue = pivotSet.getXmlValue(xmlHeader); 
                    out.println("    <col>" + escapeXml(xmlValue) + "</col>");
                  }
                }
                else {
                  // A row with a null pivot still writes one empty <col/> per pivot header, so its
                  // columns line up with the header.
                  for (String xmlHeader : xmlHeaders) {
                    out.println("    <col/>");
                  }
                }
              }
              out.println("  </row>");

              // Counts written rows, not fetched ones. A paginated run counts only its page.
              statistics.incrementNbRows();
              if (isPaginated) {
                pagePosition++;
                // The check follows the write. With offset 11 and length 10, rows 11 to 20 are
                // written. A length of zero or less still writes one row.
                if (pagePosition >= pageLength) {
                  break;
                }
              }
            }
            while (rs.next());
          }
          // The query is written as raw XML, not escaped, after removing <?...?> processing
          // instructions matched within a single line.
          out.println(query.replaceAll("<\\?.*\\?>", ""));
          // Placed after the rows, so the reported time includes writing them.
          out.println(statistics.toXML());
          // optional metadata
          if (metadata != null) {
            out.println(metadata);
          }
          out.println("</response>");
        }
        finally {
          rs.close();
        }
      }
      finally {
        statement.close();
      }
      // update statistics
      if (isPaginated) {
        statistics.updateForPage();
      }
      else {
        statistics.update();
      }
    }
    finally {
      connection.close();
    }
  }

  /**
   * Returns the row count of the same SQL as a decimal string, using a default forward-only
   * statement and its own connection.
   */
  public String count(int timeout) throws Exception {
    Connection connection = DBConnectionFactory.createConnection();
    try {
      Statement statement = connection.createStatement();
      statement.setQueryTimeout(timeout);
      try {
        ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM (" + m_sql + ")");
        try {
          if (rs.next()) {
            return "" + rs.getInt(1);
          }
          else {
            return "ERROR";
          }
        }
        finally {
          rs.close();
        }
      }
      finally {
        statement.close();
      }
    }
    finally {
      connection.close();
    }
  }

  /**
   * Escapes both quote kinds, so the result fits in text and in single- or double-quoted
   * attributes. Null (a SQL NULL) gives an empty string.
   */
  private static String escapeXml(String s) {
    if (s == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * One result column, described by its JDBC name and database type name.
   */
  private class Column {

    private String name;
    private String type;

    private Column(ResultSetMetaData metaData, int i) throws SQLException {
      name = metaData.getColumnName(i);
      type = metaData.getColumnTypeName(i);
    }

    @Override
    public int hashCode() {
      // A constant hash is consistent with equals, so every set lookup falls back to comparing
      // name and type.
      return 0;
    }

    @Override
    public boolean equals(Object o) {
      Column column = (Column) o;
      return name.equals(column.name)
          && type.equals(column.type);
    }
  }
}
