/*
 * Converts between XML and objects of the types bound to one JAXB context, which is built once
 * from the class given to the constructor. Every reading overload funnels into the
 * stream-and-Schema variant. Strings become UTF-8 byte streams, and a schema stream is first
 * compiled to a W3C XML Schema. Reading parses through a SAX reader with external entities and DTD
 * loading turned off. Writing goes either into a new DOM Document or into an indented string.
 */
package fr.seltatix.symod.helper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class JaxbHelper<T> {
	private JAXBContext m_context;
	
	/**
	 * Binding metadata for the class is loaded here, so problems with its annotations surface as
	 * JAXBException at construction rather than on each conversion.
	 */
	public JaxbHelper(Class clazz) throws JAXBException {
		m_context = JAXBContext.newInstance(clazz);
	}
	
	public T toObject(String xml) throws Exception {
		// Encoded as UTF-8, the encoding that XML assumes when none is declared.
		return toObject(new ByteArrayInputStream(xml.getBytes("UTF-8")), (Schema) null);
	}
	
	public T toObject(String xml, InputStream schemaStream) throws Exception {
		return toObject(new ByteArrayInputStream(xml.getBytes("UTF-8")), schemaStream);
	}
	
	public T toObject(String xml, Schema schema) throws Exception {
		return toObject(new ByteArrayInputStream(xml.getBytes("UTF-8")), schema);
	}
	
	public T toObject(InputStream xml) throws Exception {
		return toObject(xml, (Schema) null);
	}
	
	public T toObject(InputStream xml, InputStream schemaStream) throws Exception {
		// The schema is compiled afresh on each call; the Schema overloads take one that is
		// already compiled.
		SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		Schema schema = schemaFactory.newSchema(new StreamSource(schemaStream));
		return toObject(xml, schema);
	}
	
	public T toObject(InputStream xml, Schema schema) throws Exception {
		try {
			Unmarshaller unmarshaller = m_context.createUnmarshaller();
			// A null schema leaves validation off, which is how the schema-less overloads reach
			// this method.
			if (schema != null)
				unmarshaller.setSchema(schema);
			// Parse without resolving external entities or DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// JAXB binds elements by namespace URI and local name, which a SAX reader reports only
			// when it is namespace-aware.
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(xml));
			return (T) unmarshaller.unmarshal(source);
		} catch (JAXBException e) {
			// Callers get the underlying parse or validation cause instead of the JAXB wrapper, or the
			// wrapper itself when it has no such cause.
			throw e.getLinkedException() instanceof Exception ? (Exception) e.getLinkedException() : e;
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Document toDocument(T object) throws ParserConfigurationException, JAXBException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Marshaller m = m_context.createMarshaller();
		// Marshalling into an empty Document makes the object's root element the document's root.
		m.marshal(object, doc);
		return doc;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String toString(T object) throws JAXBException {
		StringWriter writer = new StringWriter();
		Marshaller m = m_context.createMarshaller();
		// Formatted output adds line breaks and indentation, so the string is longer than the
		// compact form but holds the same data.
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(object, writer);
		return writer.toString();
	}
}
