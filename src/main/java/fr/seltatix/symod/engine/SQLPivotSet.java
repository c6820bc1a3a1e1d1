/*
 * Flattens one pivot cell, an Oracle XMLType document, into header-to-value pairs. Each element
 * child of the root is an item, and each element child of an item carries a name attribute and a
 * text value. Names listed in pivotHeaders form a header prefix, and the other names become value
 * columns. SQLExecutor builds one set per row, first to collect headers and then to look values up
 * by header.
 */
package fr.seltatix.symod.engine;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.OPAQUE;
import oracle.xdb.XMLType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SQLPivotSet {

  private List<String> m_xmlHeaders;
  private Map<String,String> m_xmlValues;

  public SQLPivotSet(List<String> pivotHeaders, OPAQUE opaque) throws SQLException {
    XMLType xml = XMLType.createXML(opaque);
    Document doc = xml.getDocument();
    Element root = doc.getDocumentElement();
    m_xmlHeaders = new ArrayList<String>();
    m_xmlValues = new HashMap<String,String>();
    NodeList items = root.getChildNodes();
    for (int j=0; j<items.getLength(); j++) {
      // Node type checks here and in the inner loop skip whitespace text and other non-element
      // nodes.
      if (items.item(j).getNodeType() == Node.ELEMENT_NODE) {
        Element item = (Element) items.item(j);
        Map<String,String> pivotMap = new HashMap<String,String>();
        Map<String,String> valueMap = new HashMap<String,String>();
        NodeList columns = item.getChildNodes();
        for (int k=0; k<columns.getLength(); k++) {
          if (columns.item(k).getNodeType() == Node.ELEMENT_NODE) {
            Element column = (Element) columns.item(k);
            String columnName = column.getAttribute("name");
            String columnValue = column.getTextContent();
            if (pivotHeaders.contains(columnName)) {
              pivotMap.put(columnName, columnValue);
            }
            else {
              valueMap.put(columnName, columnValue);
            }
          }
        }
        // header = pivot values joined with '_', followed by the value column name
        StringBuffer xmlHeaderPrefix = new StringBuffer();
        for (String pivotHeader : pivotHeaders) {
          // With pivotHeaders [REGION, KIND] and an item holding REGION=EU, KIND=A and SALES=5,
          // the header is EU_A_SALES with value "5". A pivot name missing from the item appends
          // "null".
          xmlHeaderPrefix.append(pivotMap.get(pivotHeader));
          xmlHeaderPrefix.append("_");
        }
        // Header order within an item follows HashMap iteration and is unspecified. SQLExecutor
        // sorts the headers in a TreeSet.
        for (String xmlHeaderSuffix : valueMap.keySet()) {
          String xmlHeader = xmlHeaderPrefix + xmlHeaderSuffix;
          m_xmlHeaders.add(xmlHeader);
          String xmlValue = valueMap.get(xmlHeaderSuffix);
          // If two items yield the same header, the list holds it twice and the later value
          // replaces the earlier one in the map.
          m_xmlValues.put(xmlHeader, xmlValue);
        }
      }
    }
  }

  public List<String> getXmlHeaders() {
    return m_xmlHeaders;
  }

  public String getXmlValue(String key) {
    return m_xmlValues.get(key);
  }
}
