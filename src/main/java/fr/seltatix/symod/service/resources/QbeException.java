/*
 * Turns failures into HTTP 404 responses for Jersey resources: the no-argument form sends a bare
 * not-found response, and the other constructors send a text/plain body and log a warning holding
 * the message or the stack trace.
 */
package fr.seltatix.symod.service.resources;

import com.sun.jersey.api.Responses;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class QbeException extends WebApplicationException
{
    private static Logger s_logger = Logger.getLogger(QbeException.class.getName());
    
	public QbeException()
	{
        super(Responses.notFound().build());
	}
	
	public QbeException(String message)
	{
        super(Response.status(Responses.NOT_FOUND).
            type("text/plain").entity(message).build());
        s_logger.warning(message);
	}
	
    public QbeException(Exception e)
    {
        // The body holds only the exception's class and message, for example "class
        // java.io.IOException: [disk full]"; the stack trace goes only to the log.
        super(e, Response.status(Responses.NOT_FOUND).
            type("text/plain").entity(e.getClass() + ": [" + e.getMessage()+"]").build());
        StringWriter sw = new StringWriter();
        super.printStackTrace(new PrintWriter(sw));
        s_logger.warning(sw.toString());
    }

    public QbeException(Exception e, String query)
    {
        super(e, Response.status(Responses.NOT_FOUND).
            type("text/plain").entity(e.getClass() + ": [" + e.getMessage()+"]").build());
        StringWriter sw = new StringWriter();
        super.printStackTrace(new PrintWriter(sw));
        // The query is added after the trace, so the log entry ties the failure to the query that
        // raised it.
        sw.write("...raised for query: ["+query+"]");
        s_logger.warning(sw.toString());
    }
}
