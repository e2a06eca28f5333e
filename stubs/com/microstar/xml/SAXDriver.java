// Stands in for the node platform: the SAX1 XML parser of the node, loaded by class name.
package com.microstar.xml;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * A SAX1 Parser over the JDK's SAX2 parser.
 */
public class SAXDriver extends XMLReaderAdapter
{
   /**
    * Takes the JDK's default XMLReader.
    */
   public SAXDriver() throws SAXException
   {
      super();
   }
}
