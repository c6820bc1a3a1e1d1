/*
 * Serializes a list of strings returned by a JAX-RS resource, either as plain text with one entry
 * per line or as an XML list that a browser can render through an XSL stylesheet. The XML form
 * records the resource method's @Path value as an attribute. It builds the tree in DOM and writes
 * it with an identity transform.
 */
package fr.seltatix.symod.service;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

@Produces("application/xml")
@Provider
public class ListProvider implements MessageBodyWriter<List<String>> {
	/**
	 * Stylesheet URL placed in each XML response's processing instruction; the client resolves it,
	 * and nothing here reads it.
	 */
	private static final String STYLESHEET = "/symod/files/list.xsl";
	
	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		// Any List type is accepted, and its element type is not checked.
		return List.class.isAssignableFrom(type);
	}
	
	@Override
	public long getSize(List<String> list, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		// -1 tells the runtime that the length is unknown before writing.
		return -1;
	}
	
	@Override
	public void writeTo(List<String> list, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, Object> headers, OutputStream out) throws IOException, WebApplicationException {
		
		// Output comes only for media types equal to text/plain or application/xml; for any other
		// type the body stays empty.
		if (MediaType.TEXT_PLAIN_TYPE.equals(mediaType)) {
			PrintStream printer = new PrintStream(out);
			for (String s : list)
				printer.println(s);
		}
		else if (MediaType.APPLICATION_XML_TYPE.equals(mediaType)) {
			
			String operation = null;
			// If several @Path annotations are present, the last one wins. If there is none,
			// operation stays null and the attribute is left out.
			for (Annotation annotation : annotations) {
				if (Path.class.equals(annotation.annotationType())) {
					// The path of the resource method, e.g. "files".
					operation = ((Path) annotation).value();
				}
			}
			
			Document doc;
			try {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			} catch (ParserConfigurationException e) {
				throw new WebApplicationException(e);
			}
			// Appended before the root element so that the stylesheet instruction comes before
			// <list> in the output.
			ProcessingInstruction pi = doc.createProcessingInstruction("xml-stylesheet", "type='text/xsl' href='"+STYLESHEET+"'");
			doc.appendChild(pi);
			Element root = doc.createElement("list");
			if (operation!=null)
				root.setAttribute("operation", operation);
			doc.appendChild(root);
			for (String s : list) {
				Element item = doc.createElement("item");
				item.appendChild(doc.createTextNode(s));
				root.appendChild(item);
			}
			doc.normalizeDocument();
			
			try {
				// A transformer created without a stylesheet copies the DOM to the stream
				// unchanged, so the processing instruction and items appear as built.
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
			} catch (TransformerException e) {
				throw new WebApplicationException(e);
			}
		}
	}
}
