package fr.seltatix.symod;

import com.sun.jersey.api.container.grizzly2.GrizzlyServerFactory;
import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;

import java.io.IOException;
import java.net.URI;

import org.glassfish.grizzly.http.server.HttpServer;

/**
 * The SYMOD query engine: Grizzly serving the Jersey resources and providers of the package
 * fr.seltatix.symod.service at BASE_URI.
 */
public class QbeServer {

    public static final String BASE_URI = "http://localhost:8080/";

    private HttpServer m_server;

    public QbeServer() throws IOException {
        ResourceConfig config = new PackagesResourceConfig("fr.seltatix.symod.service");
        m_server = GrizzlyServerFactory.createHttpServer(URI.create(BASE_URI), config);
    }

    public void stop() {
        m_server.stop();
    }
}
