/*
 * Measures one query run and records it through stored procedures in the SYMOD_UI package, using
 * the caller's connection. The clock starts at construction, and the caller counts rows with
 * incrementNbRows. toXML reports the figures inline. update or updateForPage then logs and stores
 * them, and reset calls a cache procedure for the same id. The connection is never closed here, so
 * the caller must keep it open until these calls return.
 */
package fr.seltatix.symod.engine;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

public class QueryStatistics {

  private static Logger s_logger =
    Logger.getLogger(QueryStatistics.class.getName());

  private Connection m_connection;

  private String m_id;

  private String m_query;

  private int m_number_of_rows;

  private long m_execution_date;

  public QueryStatistics(Connection connection, String id, String query) {
    m_connection = connection;
    m_id = id;
    m_query = query;
    m_number_of_rows = 0;
    // Start time in epoch milliseconds. Each elapsed time below is now minus this value, so every
    // later call measures a slightly longer span.
    m_execution_date = System.currentTimeMillis();
  }

  public void incrementNbRows() {
    m_number_of_rows++;
  }

  public String toXML() {
    // The long difference is widened to float, so a run of 1523 ms is written as
    // executionTime='1523.0'.
    float execution_time = System.currentTimeMillis() - m_execution_date;
    return "<statistics numberOfRows='" + m_number_of_rows + "' executionTime='" + execution_time + "'/>";
  }

  public void update() throws SQLException {
    float execution_time = System.currentTimeMillis() - m_execution_date;
    s_logger.info("Query " + m_id + " returned " + m_number_of_rows + " rows in " + execution_time + " milliseconds.");
    update(m_id, m_number_of_rows, execution_time, m_query);
  }

  private void update(String id, int number_of_rows, float execution_time, String query) throws SQLException {
    // Parameters bind in the order id, row count, elapsed milliseconds, query text. The statement
    // is closed in the finally block even when execute throws.
    CallableStatement statement = m_connection.prepareCall("{CALL SYMOD_UI.update_query_statistics(?,?,?,?)}");
    try {
      statement.setString(1, id);
      statement.setInt(2, number_of_rows);
      statement.setFloat(3, execution_time);
      statement.setString(4, query);
      statement.execute();
    }
    finally {
      statement.close();
    }
  }

  public void reset() throws SQLException {
    CallableStatement statement = m_connection.prepareCall("{CALL SYMOD_UI.update_query_statistics_cache(?)}");
    try {
      statement.setString(1, m_id);
      statement.execute();
    }
    finally {
      statement.close();
    }
  }

  public void updateForPage() throws SQLException {
    float execution_time = System.currentTimeMillis() - m_execution_date;
    s_logger.info("Query " + m_id + " returned in " + execution_time + " milliseconds.");
    updateForPage(m_id, execution_time, m_query);
  }

  private void updateForPage(String id, float execution_time, String query) throws SQLException {
    // Same as the private update above, but without a row count parameter.
    CallableStatement statement = m_connection.prepareCall("{CALL SYMOD_UI.update_query_statistics_page(?,?,?)}");
    try {
      statement.setString(1, id);
      statement.setFloat(2, execution_time);
      statement.setString(3, query);
      statement.execute();
    }
    finally {
      statement.close();
    }
  }
}
