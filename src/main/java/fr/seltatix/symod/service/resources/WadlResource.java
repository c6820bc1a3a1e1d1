package fr.seltatix.symod.service.resources;

import com.sun.jersey.server.wadl.ApplicationDescription;
import com.sun.jersey.server.wadl.WadlApplicationContext;
import com.sun.jersey.spi.resource.Singleton;
import com.sun.research.ws.wadl.Application;

import fr.seltatix.symod.helper.LoggerFactory;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.Marshaller;

/**
 * Wadl resource definition class
 */
@Path("/")
@Produces({ "application/vnd.sun.wadl+xml", "application/xml" })
@Singleton
public final class WadlResource {

    /** Logger */
    private static final Logger LOGGER = LoggerFactory.getLogger(WadlResource.class);

    /** XML header value. */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";

    /** XSL header value. */
    private static final String XSL_HEADER = "<?xml-stylesheet type=\"text/xsl\" href=\"/symod/files/help.xsl\" ?>";

    /** Wadl application context. */
    private WadlApplicationContext m_context;

    /** Cached wadl value. */
    private String m_wadl;

    /**
     * Constructs a new <code>WadlResource</code>.
     * 
     * @param context The wadl context
     */
    public WadlResource(@Context final WadlApplicationContext context) {
        // A null m_wadl means the description has not been built yet; Jersey's @Singleton keeps
        // this one cache for every request.
        m_context = context;
        m_wadl = null;
    }

    /**
     * Service description GET REST method, returns an xml described of this service.
     * 
     * @param uriInfo An uri information
     * @return A complete description of this service
     */
    @GET
    public synchronized Response getWadl(@Context final UriInfo uriInfo) {
        // Built only on the first request and cached. Later calls ignore uriInfo, so any URIs in
        // the text come from that first request. Synchronized so concurrent first calls build it
        // once.
        if (m_wadl == null) {
            final ApplicationDescription appDesc = m_context.getApplication(uriInfo);
            final Application app = appDesc.getApplication();
            final StringWriter out = new StringWriter();
            try {
                final Marshaller marshaller = m_context.getJAXBContext().createMarshaller();
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                marshaller.marshal(app, out);
                out.close();
            } catch (final Exception e) {
                LOGGER.log(Level.WARNING, "Could not marshal WADL.", e);
                // Nothing is cached on failure, so the next request tries again. This response
                // carries the Application object rather than text.
                return Response.ok(app).build();
            }
            m_wadl = out.toString();

            // Insert the stylesheet declaration right after the XML header
            m_wadl = m_wadl.replace(WadlResource.XML_HEADER, WadlResource.XML_HEADER + "\n" + WadlResource.XSL_HEADER);
        }

        return Response.ok(m_wadl).build();
    }
}
