package se.elnolia.cello.sudom.proxy;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.InvalidMainElementNameException;
import se.elnolia.cello.sudom.parser.ParserFactoryException;
import se.elnolia.cello.sudom.parser.UCF_DocumentHandler;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;

/**
 * Parses the upgrade control file (UCF) of an upgrade package with the SAX parser of the node and
 * gives the parsed main elements behind a DocumentObjectProxyInterface. Parsing validates each
 * main element; any error in reading, parsing or validating gives
 * UpgradeControlFileParserException.
 */
public class UCF_ParserFacade
{
   /** The SAX1 parser class that the node provides. */
   public static final String   SAX_ParserClassName = "com.microstar.xml.SAXDriver";

   /**
    * The fixed order in which print writes the main elements. The parameters of the same name in
    * the methods below hide this field.
    */
   private static final String[] theMainElementNames = new String[] { MainElementName.ProductData.getValue(), MainElementName.BasedOn.getValue(), MainElementName.UpCompatibilityIndex.getValue(),
         MainElementName.Repertoire.getValue(), MainElementName.ExplicitReplacement.getValue(), MainElementName.UpgradeWindow.getValue(), MainElementName.UpgradeSequence.getValue(),
         MainElementName.UpdateSequence.getValue() };


   /**
    * Parses one main element (e.g. "Repertoire") of the UCF of the package.
    */
   public static DocumentObjectProxyInterface parseMainElement(String aProductNumber, String aProductRevision, String anUCF_Path, String aMainElementName)
         throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException, InvalidMainElementNameException
   {
      // Nothing is printed.
      return parseMainElementsOptimizedInterface(aProductNumber, aProductRevision, anUCF_Path, new String[] { aMainElementName }, false);
   }


   /**
    * Parses every main element of the UCF of the package.
    * @param aPrintIndicator true to print the parsed elements on standard output
    */
   public static DocumentObjectProxyInterface parseAllMainElements(String aProductNumber, String aProductRevision, String anUCF_Path, boolean aPrintIndicator)
         throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException
   {
      // Null names: every main element is parsed now, and the proxy never parses again.
      return new DocumentObjectProxy(aProductNumber, aProductRevision, anUCF_Path, parse(anUCF_Path, null, aPrintIndicator), null);
   }


   /**
    * Parses the main elements named of the UCF of the package; the others are parsed when first
    * needed.
    * @param aPrintIndicator true to print the parsed elements on standard output
    */
   public static OptimizedDocumentObjectProxyInterface parseMainElementsOptimizedInterface(String aProductNumber, String aProductRevision, String anUCF_Path, String[] theMainElementNames,
         boolean aPrintIndicator) throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException, InvalidMainElementNameException
   {
      // Every name is checked before any parsing, so one unknown name fails the whole call.
      for (int i = 0; i < theMainElementNames.length; i++)
      {
         if (!UCF_DocumentHandler.isMainElementName(theMainElementNames[i]))
         {
            throw new InvalidMainElementNameException("Unknown main element " + theMainElementNames[i] + " asked for in " + anUCF_Path + " of " + aProductNumber + " " + aProductRevision);
         }
      }
      // Copied into a Vector because the proxy adds to it later and a list from Arrays.asList has
      // a fixed size.
      Collection theNames = new Vector(Arrays.asList(theMainElementNames));
      return new DocumentObjectProxy(aProductNumber, aProductRevision, anUCF_Path, parse(anUCF_Path, theNames, aPrintIndicator), theNames);
   }


   /**
    * Parses the main elements named, or all when null.
    * @return the main elements by name (Vector of elements)
    */
   public static Hashtable parse(String anUCF_Path, Collection theMainElementNames, boolean aPrintIndicator)
         throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException
   {
      if (UpgradeTrace.valid(UCF_ParserFacade.class, 25))
         UpgradeTrace.debug(UCF_ParserFacade.class, 25, "parse(String anUCF_Path, Collection theMainElementNames, boolean aPrintIndicator)", "anUCF_Path: " + anUCF_Path + "\n\ttheMainElementNames: " + theMainElementNames);

      File theFile = new File(anUCF_Path);
      // Checked first, so a missing file is reported as not found and not as a parse error.
      if (!theFile.isFile())
      {
         throw new UpgradeControlFileNotFoundException("No upgrade control file: " + anUCF_Path);
      }
      Parser theParser = null;
      try
      {
         // Loads the SAX1 driver by class name; it must be on the class path.
         theParser = ParserFactory.makeParser(SAX_ParserClassName);
      }
      catch (Exception e)
      {
         throw new ParserFactoryException("Could not make the parser " + SAX_ParserClassName + ": " + e);
      }
      Hashtable theMainElements = new Hashtable();
      // The handler builds the requested main elements, or all of them when the names are null,
      // into theMainElements.
      theParser.setDocumentHandler(new UCF_DocumentHandler(theMainElementNames, theMainElements));
      try
      {
         // The file is given as a URI system id, so the parser opens and reads it itself.
         theParser.parse(new InputSource(theFile.toURI().toString()));
      }
      catch (SAXException e)
      {
         throw (UpgradeControlFileParserException) new UpgradeControlFileParserException("Error in upgrade control file " + anUCF_Path + ": " + e.getMessage()).initCause(e);
      }
      catch (IOException e)
      {
         throw (UpgradeControlFileParserException) new UpgradeControlFileParserException("Could not read upgrade control file " + anUCF_Path + ": " + e).initCause(e);
      }
      if (aPrintIndicator)
      {
         // Printing happens only after a successful parse.
         print(theMainElements, System.out);
      }
      return theMainElements;
   }


   private static void print(Hashtable theMainElements, PrintStream aPrintStream)
   {
      for (int i = 0; i < theMainElementNames.length; i++)
      {
         Collection theElements = (Collection) theMainElements.get(theMainElementNames[i]);
         // A main element missing from the table is skipped.
         for (int j = 0; theElements != null && j < theElements.size(); j++)
         {
            ((DocumentObjectInterface) ((Vector) theElements).elementAt(j)).print(aPrintStream, "");
         }
      }
   }
}
