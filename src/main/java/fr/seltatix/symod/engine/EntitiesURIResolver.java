package fr.seltatix.symod.engine;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Resolves "entities.xml" to the supplied entities document;
 * any other reference is resolved as a stream source.
 */
public class EntitiesURIResolver implements URIResolver {
    
    private Document m_entities;
    
    /**
     * Build an instance of the {@link EntitiesURIResolver} class.
     * @param entities The entities configuration.
     */
    public EntitiesURIResolver(Document entities) {
        m_entities = entities;
    }

    /* (non-Javadoc)
     * @see javax.xml.transform.URIResolver#resolve(java.lang.String, java.lang.String)
     */
    public Source resolve(String href, String base) throws TransformerException {
        // Only the exact href "entities.xml" maps to the in-memory document. The base is ignored,
        // and a null href throws NullPointerException.
        if (href.equals("entities.xml")) {
            return new DOMSource(m_entities);
        } else {
            // Any other href is passed through unresolved against base.
            return new StreamSource(href);
        }
    }

}
