package fr.seltatix.symod.engine;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/**
 * Keeps the reported message and location in m_exception. Every callback rethrows, so warnings
 * also stop the transformation.
 */
public class XSLErrorListener implements ErrorListener {

  TransformerException m_exception;

   // if an error has not occurred already, save the
   // exception and rethrow it
   public void error(TransformerException exception)
     throws TransformerException {
      // Only the first error is kept. Fatal errors and warnings overwrite it.
      if (m_exception == null) {
         m_exception = new TransformerException(exception.getMessageAndLocation());
      }
      throw exception;
   }
   public void fatalError(TransformerException exception)
     throws TransformerException {
      // save the exception and rethrow it
      m_exception = new TransformerException(exception.getMessageAndLocation());
      throw exception;
   }
   public void warning(TransformerException exception)
     throws TransformerException {
      // save the exception and rethrow it
      m_exception = new TransformerException(exception.getMessageAndLocation());
      throw exception;
   }
}
