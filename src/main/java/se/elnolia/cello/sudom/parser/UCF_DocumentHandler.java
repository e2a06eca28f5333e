package se.elnolia.cello.sudom.parser;

import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.ParsedElement;
import se.elnolia.cello.sudom.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.sudom.parser.dom.basedon.BasedOn;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.sudom.parser.dom.productdata.ProductData;
import se.elnolia.cello.sudom.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.sudom.parser.dom.upcompatibilityindex.UpCompatibilityIndex;
import se.elnolia.cello.sudom.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.sudom.parser.dom.upgradesequence.UpgradeSequence;
import se.elnolia.cello.sudom.parser.dom.upgradewindow.UpgradeWindow;

/**
 * SAX1 handler that builds the main elements of an upgrade control file. The root element gives
 * the syntax version; each main element that is asked for (and known) is built by its class, its
 * children by the create() of their parent, and it is validated when it ends. The other main
 * elements, and those that the SU does not build, are skipped; any other name is refused.
 */
public class UCF_DocumentHandler extends HandlerBase
{
   /**
    * Filled once when the class loads and only read after that, shared by all handlers.
    */
   private static final Hashtable theMainElementClasses = new Hashtable();
   static
   {
      theMainElementClasses.put(MainElementName.Repertoire.getValue(), Repertoire.class);
      theMainElementClasses.put(MainElementName.ExplicitReplacement.getValue(), ExplicitReplacement.class);
      theMainElementClasses.put(MainElementName.UpgradeSequence.getValue(), UpgradeSequence.class);
      theMainElementClasses.put(MainElementName.UpdateSequence.getValue(), UpdateSequence.class);
      theMainElementClasses.put(MainElementName.UpgradeWindow.getValue(), UpgradeWindow.class);
      theMainElementClasses.put(MainElementName.UpCompatibilityIndex.getValue(), UpCompatibilityIndex.class);
      theMainElementClasses.put(MainElementName.BasedOn.getValue(), BasedOn.class);
      theMainElementClasses.put(MainElementName.ProductData.getValue(), ProductData.class);
   }

   /** The main elements of the language that the SU does not build. */
   private static final List theSkippedMainElementNames = Arrays.asList(new String[] { "CppUpVersion", "DeltaAddition", "ExplicitAddition", "VerifySequence", "UpgradeLogic" });

   private Collection myMainElementNames = null;          // null: all
   private Hashtable  myMainElements     = null;          // name -> Vector of elements
   private Locator    myLocator          = null;
   private Stack      myElements         = new Stack();
   private int        myDepth            = 0;
   private int        mySkipDepth        = 0;


   /**
    * @param theMainElementNames the main elements to build, or null for all
    * @param aMainElements where the built main elements go, by name
    */
   public UCF_DocumentHandler(Collection theMainElementNames, Hashtable aMainElements)
   {
      // With null, every known main element is built. aMainElements is filled in place, so the
      // caller reads the results from its own table.
      myMainElementNames = theMainElementNames;
      myMainElements = aMainElements;
   }


   /**
    * @return true if the parser knows the main element
    */
   public static boolean isMainElementName(String aName)
   {
      return theMainElementClasses.containsKey(aName);
   }


   public void setDocumentLocator(Locator aLocator)
   {
      myLocator = aLocator;
   }


   public void startElement(String aName, AttributeList anAttributeList) throws SAXException
   {
      // The depth goes up here and down in endElement: 1 is the root, 2 a main element, and deeper
      // levels are children.
      myDepth++;
      // While skipping, mySkipDepth counts the levels inside the skipped element, so its whole
      // subtree is passed over, however deep.
      if (mySkipDepth > 0)
      {
         mySkipDepth++;
      }
      else if (myDepth == 1)
      {
         // The syntax version is set before any main element is built. A missing attribute gives
         // null, because AttributeList returns null for it.
         UpgradePackageSyntaxVersionConstraints.setDocumentSyntaxVersion(anAttributeList.getValue(UpgradePackageSyntaxVersionConstraints.SyntaxVersionAttribute));
      }
      else if (myDepth > 2)
      {
         // The stack is never empty here: an element at depth 2 was either built and pushed,
         // skipped, or refused. A child is pushed so that its own children go to it.
         myElements.push(((DocumentObjectInterface) myElements.peek()).create(aName, anAttributeList, myLocator));
      }
      else if (isMainElementName(aName) && (myMainElementNames == null || myMainElementNames.contains(aName)))
      {
         if (UpgradeTrace.valid(getClass(), 25))
            UpgradeTrace.debug(getClass(), 25, "startElement(String aName, AttributeList anAttributeList)", "main element: " + aName);

         myElements.push(ParsedElement.newInstance((Class) theMainElementClasses.get(aName), anAttributeList, myLocator));
      }
      else if (isMainElementName(aName) || theSkippedMainElementNames.contains(aName))
      {
         // Known elements that were not asked for, and those the SU does not build, are skipped
         // together with everything inside them.
         mySkipDepth = 1;
      }
      else
      {
         // Any other name at depth 2 stops the parse and reports where it was found.
         throw new ParseException(getClass().getName() + ".startElement(String aName, AttributeList anAttributeList): element " + aName + " is not a main element", myLocator);
      }
   }


   public void endElement(String aName) throws SAXException
   {
      myDepth--;
      if (mySkipDepth > 0)
      {
         // Reaching 0 here is the end of the skipped element itself, so nothing is stored.
         mySkipDepth--;
      }
      else if (!myElements.isEmpty())
      {
         // The root's end arrives with an empty stack and does nothing.
         DocumentObjectInterface theElement = (DocumentObjectInterface) myElements.pop();
         // An empty stack after the pop means a main element has ended. It is validated only now,
         // with its subtree complete. Main elements with the same name are kept in file order.
         if (myElements.isEmpty())
         {
            theElement.validate();
            if (!myMainElements.containsKey(aName))
            {
               myMainElements.put(aName, new Vector());
            }
            ((Vector) myMainElements.get(aName)).add(theElement);
         }
      }
   }
}
