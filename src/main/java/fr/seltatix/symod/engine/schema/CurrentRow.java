/*
 * Wraps a JDBC ResultSet as a cursor already placed on its first row, and rejects an empty result.
 * It reads columns by name and tells whether a row is still current.
 */
package fr.seltatix.symod.engine.schema;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CurrentRow
{
  private ResultSet m_rs;
  private boolean m_exists;
  
  public CurrentRow(ResultSet rs) throws SQLException
  {
    m_rs=rs;
    m_exists=m_rs.next();
    if(!m_exists) throw new SQLException("Result set is empty");
  }
  
  /* Interrogation */
  
  public boolean exists()
  {
    return m_exists;
  }
  
  public String getValue(String fieldName) throws SQLException
  {
    return m_rs.getString(fieldName);
  }
  
  public int getInt(String fieldName) throws SQLException
  {
    return m_rs.getInt(fieldName);
  }
  
  /* Avancement */
  
  public void moveToNextRow() throws SQLException
  {
    // Once next() returns false, exists() reports false, and callers must stop reading columns.
    m_exists=m_rs.next();
  }
}
