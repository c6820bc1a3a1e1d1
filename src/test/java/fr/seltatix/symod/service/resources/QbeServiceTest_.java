/*
 * Starts an in-process Jersey test container and sends HTTP GET requests to it through the Jersey
 * client. The container registers its resources from the package that holds ListProvider. Only the
 * WADL test asserts anything. The other tests print the response bodies and fail only if the
 * request throws.
 */
package fr.seltatix.symod.service.resources;

import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.core.header.MediaTypes;
import com.sun.jersey.test.framework.JerseyTest;

import fr.seltatix.symod.service.ListProvider;

import java.io.IOException;

import javax.ws.rs.core.MediaType;

import org.junit.Assert;
import org.junit.Test;

public class QbeServiceTest_
extends JerseyTest
{
	public QbeServiceTest_()
    throws Exception
    {
    	// The package name sets where the container looks for resource and provider classes.
    	super(new String[]{ListProvider.class.getPackage().getName()});
    }

	@Test
    public void testApplicationWadl()
    {
        WebResource webResource = resource();
        // Jersey generates this WADL description of the deployed resources, so a non-empty body
        // shows that the application started.
        String serviceWadl = webResource.path("application.wadl").
            accept(new MediaType[]{MediaTypes.WADL}).get(String.class);

        Assert.assertTrue(serviceWadl.length() > 0);
    }

    @Test
    public void testGet_schema()
	throws IOException
    {
        WebResource webResource = resource();
        // The path is resolved against the test container's base URI.
        String response = webResource.path("/symod/schema").
            accept("application/xml").get(String.class);
        
        System.out.println(response);
    }

    @Test
    public void testGet_translate()
    {
        WebResource webResource = resource();
        String response = webResource.path("/symod/sql").
            accept("text/html").get(String.class);
        
        System.out.println(response);
    }
}
