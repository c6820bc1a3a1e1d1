package fr.seltatix.symod.engine;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Resolves "entities.xml" to the supplied entities document;
 * any other reference is resolved against the base as a stream source.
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
        // Only the exact href "entities.xml" maps to the in-memory document. A null href throws
        // NullPointerException.
        if (href.equals("entities.xml")) {
            return new DOMSource(m_entities);
        } else {
            // Any other href is resolved against base, the URI of the stylesheet that refers to it.
            try {
                return new StreamSource(base == null || base.isEmpty() ? href : new URL(new URL(base), href).toString());
            } catch (MalformedURLException e) {
                throw new TransformerException(e);
            }
        }
    }

}
