package fr.seltatix.symod.engine;

import fr.seltatix.symod.engine.schema.SchemaFactory;
import fr.seltatix.symod.generated.schema.Entities;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

/**
 * Translates client command lines into QBE queries using XSL stylesheets.
 */
public class CLITranslator {

    /**
     * Passed to every transformer so the stylesheets can read the schema document built in the
     * constructor.
     */
    private URIResolver m_resolver;
    private Templates m_listEntities;
    private Templates m_listAttributes;
    private Templates m_cli2qbe;

    /**
     * Constructor.
     * @param entities The SYMOD database schema.
     * @throws Exception
     */
    public CLITranslator (EntitiesRelationship entities)
            throws Exception {
        // A custom XSL resolver to parse SYMOD database schema as an XML file
        m_resolver = new EntitiesURIResolver(entities.toDocument());

        // Use XALAN XSLT processor
        System.setProperty("javax.xml.transform.TransformerFactory", "org.apache.xalan.processor.TransformerFactoryImpl");
        // The property set above is JVM-wide. It must precede this call and affects every later
        // TransformerFactory.newInstance() in the process.
        TransformerFactory tfactory = TransformerFactory.newInstance();

        // Precompile XSL stylesheet
        m_listEntities = tfactory.newTemplates(new StreamSource(
                CLITranslator.class.getClassLoader().getResourceAsStream("xsl_cli/listEntities.xsl")));
        // Each stylesheet is compiled once. Each transform creates its own Transformer from these
        // templates.
        m_listAttributes = tfactory.newTemplates(new StreamSource(
                CLITranslator.class.getClassLoader().getResourceAsStream("xsl_cli/listAttributes.xsl")));
        m_cli2qbe = tfactory.newTemplates(new StreamSource(
                CLITranslator.class.getClassLoader().getResourceAsStream("xsl_cli/cli2qbe.xsl")));
    }

    /**
     * ListEntities
     */
    @Deprecated
    public String listEntities (Source args) throws TransformerException {
        return transform (m_listEntities, args);
    }

    @Deprecated
    public String listAttributes (Source args) throws TransformerException {
        return transform (m_listAttributes, args);
    }

    public String toQBE (Source args) throws TransformerException {
        return transform (m_cli2qbe, args);
    }

    /**
     * Converts a client's command line into the list of entities, the list of attributes, or the QBE query.
     * @param cli The client's command line.
     * @return The result of the matching XSL transformation.
     * @throws Exception
     */
    @Deprecated
    public String getQBEFromCLI (String cli) throws Exception {
        // The mode depends on what was given: no entities lists the entities, entities without
        // prints list the attributes, and both produce the QBE query.
        CLIParser parser = new CLIParser (cli);
        // CLI modes: list entities, list attributes, or selection
        if (! parser.hasEntities())
            return transform (m_listEntities, parser.toSource());
        else if (! parser.hasPrints())
            return transform (m_listAttributes, parser.toSource());
        else
            return transform (m_cli2qbe, parser.toSource());
    }

    /**
     * Converts the XML version of a client's command line into the corresponding QBE query.
     * @param in Input stream of the XML corresponding to the command line.
     * @return The result of the QBE transformation provided by "cli2qbe.xsl".
     * @throws TransformerException
     */
    @Deprecated
    public Node getQBEFromCLI (InputStream in) throws TransformerException {
        // A DOMResult with no node gets a new Document, which is returned after the transform.
        DOMResult qbe = new DOMResult();
        // Merge XML in + XSL to QBE (XML)
        transform (m_cli2qbe, new StreamSource(in), qbe);
        return qbe.getNode();
    }

    /**
     * Transforms an XML source using the given stylesheet.
     * @param template The precompiled XSL stylesheet to apply.
     * @param source The XML source to transform.
     * @return The result of the XML+XSL transformation as a string.
     * @throws TransformerException
     */
    private String transform (Templates template, Source source) throws TransformerException {
        StringWriter out = new StringWriter();
        transform (template, source, new StreamResult(out));
        return out.toString();
    }

    /**
     * Same as above, but writing into the given result.
     */
    private void transform (Templates template, Source source, Result result) throws TransformerException {
        // A fresh listener is used per transform, so errors from one call do not leak into the
        // next.
        XSLErrorListener error = new XSLErrorListener();
        // Create a transformer from the precompiled stylesheet and transform
        Transformer transformer = template.newTransformer();
        // The resolver and the listener must be set on each Transformer, because the templates do
        // not carry them.
        transformer.setURIResolver (m_resolver);
        transformer.setErrorListener (error);
        try {
            // On failure, the exception rethrown is the one held in the listener's m_exception,
            // not the one caught here.
            transformer.transform (source, result);
        } catch (TransformerException e) {
            // Rethrow error
            throw error.m_exception;
        }
    }

    public static void main (String[] args)
            throws Exception {
        Entities entities = (new SchemaFactory(false)).getSchema();
        EntitiesRelationship schema = new EntitiesRelationship(entities);
        // With entities but no prints, this takes the list-attributes branch.
        String qbe = new CLITranslator(schema).getQBEFromCLI("--entities Job User");
        System.out.println(qbe);
    }
}
