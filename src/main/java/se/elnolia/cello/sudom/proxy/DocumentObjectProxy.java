/*
 * Answers questions about a parsed upgrade control file from a table that maps each main element
 * name to a Vector of its parsed elements. Every query goes through getMainElements, which parses
 * a name that was not parsed yet by calling UCF_ParserFacade.parse for that name alone and merges
 * the result into the shared table. The parsed-names collection and the table are the shared
 * state, and getMainElements is synchronized so that each name is parsed once. The class returns
 * itself for the Repertoire and UpgradeSequence questions, and getValidSequences combines
 * UpgradeWindow, UpdateSequence and UpgradeSequence elements to judge each upgrade case.
 */
package se.elnolia.cello.sudom.proxy;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.dom.MainElementName;
import se.elnolia.cello.sudom.parser.dom.basedon.BasedOn;
import se.elnolia.cello.sudom.parser.dom.productdata.ProductData;
import se.elnolia.cello.sudom.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.sudom.parser.dom.upgradewindow.OldUpgradePackage;
import se.elnolia.cello.sudom.parser.dom.upgradewindow.UpgradeCase;
import se.elnolia.cello.sudom.parser.dom.upgradewindow.UpgradeCaseTypeValue;
import se.elnolia.cello.sudom.parser.dom.upgradewindow.UpgradeWindow;
import se.elnolia.cello.sudom.proxy.explicitreplacement.ExplicitReplacementsProxy;
import se.elnolia.cello.sudom.proxy.explicitreplacement.ExplicitReplacementsProxyInterface;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.UpgradeCaseRefWithRepertoireReplacements;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoireProxyInterface;
import se.elnolia.cello.sudom.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.sudom.proxy.upcompatibilityindex.UP_CompatibilityIndexProxyInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequencesProxyInterface;
import se.elnolia.cello.sudom.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.sudom.util.datacontainer.ProductDataContainer;

/**
 * The parsed main elements of an upgrade control file, answering the proxies' questions. It is
 * also the proxy of the Repertoire and UpgradeSequence elements. A main element that was not
 * parsed is parsed when a question first needs it.
 */
public class DocumentObjectProxy implements OptimizedDocumentObjectProxyInterface, RepertoiresProxyInterface, UpgradeSequencesProxyInterface
{
   private String     myProductNumber   = null;
   private String     myProductRevision = null;
   private String     myUCF_Path        = null;
   /**
    * Keys are the getValue() strings of MainElementName and values are Vectors of parsed elements;
    * lazy parsing adds entries later.
    */
   private Hashtable  myMainElements    = null; // name -> Vector of elements
   /**
    * When null, getMainElements never parses again; otherwise it holds the names already parsed
    * and grows as more are parsed.
    */
   private Collection myParsedNames     = null; // null: all are parsed


   /**
    * UCF_ParserFacade passes the table from parse; for the optimized form it also passes the same
    * name collection it parsed with, and null when everything was parsed.
    */
   DocumentObjectProxy(String aProductNumber, String aProductRevision, String anUCF_Path, Hashtable theMainElements, Collection theParsedNames)
   {
      myProductNumber = aProductNumber;
      myProductRevision = aProductRevision;
      myUCF_Path = anUCF_Path;
      myMainElements = theMainElements;
      myParsedNames = theParsedNames;
   }


   /**
    * @return the main elements with the name, parsing them first if needed
    */
   private synchronized Vector getMainElements(MainElementName aName)
   {
      // Only a name not yet listed is parsed, so later calls for the same name read the table
      // directly.
      if (myParsedNames != null && !myParsedNames.contains(aName.getValue()))
      {
         if (UpgradeTrace.valid(getClass(), 25))
            UpgradeTrace.debug(getClass(), 25, "getMainElements(MainElementName aName)", "parses " + aName + " of " + myProductNumber + " " + myProductRevision);
         try
         {
            // Parses the file again for this one name; putAll replaces any existing entry with the
            // same key.
            myMainElements.putAll(UCF_ParserFacade.parse(myUCF_Path, Collections.singleton(aName.getValue()), false));
         }
         catch (Exception e)
         {
            // The query methods declare no checked exceptions, so a parse failure becomes an
            // unchecked IllegalStateException that keeps the cause.
            throw (IllegalStateException) new IllegalStateException("Could not parse " + aName + " of " + myUCF_Path + ": "
                  + e.getMessage()).initCause(e);
         }
         // The name is recorded only after a successful parse, so a failed parse is tried again on
         // the next call.
         myParsedNames.add(aName.getValue());
      }
      Vector theElements = (Vector) myMainElements.get(aName.getValue());
      // A name with no elements gives a new empty Vector that is not stored; otherwise callers get
      // the stored Vector itself.
      return theElements == null ? new Vector() : theElements;
   }


   /**
    * The class implements the repertoire questions itself, so it returns this.
    */
   public RepertoiresProxyInterface getRepertoiresProxyInterface()
   {
      return this;
   }


   public RepertoireProxyInterface getRepertoireProxyInterface(String aRepertoireName)
   {
      // Searches in file order with String.equals and returns the first match, or null when no
      // repertoire has the name.
      for (Iterator i = getRepertoireProxyInterfaces().iterator(); i.hasNext();)
      {
         RepertoireProxyInterface theRepertoire = (RepertoireProxyInterface) i.next();
         if (theRepertoire.getName().equals(aRepertoireName))
         {
            return theRepertoire;
         }
      }
      return null;
   }


   public Collection getRepertoireProxyInterfaces()
   {
      // getRepertoireProxyInterface casts each element to RepertoireProxyInterface, so the parsed
      // Repertoire elements must implement it.
      return getMainElements(MainElementName.Repertoire);
   }


   public ExplicitReplacementsProxyInterface getExplicitReplacementsProxyInterface()
   {
      // Each call builds a new proxy over the stored ExplicitReplacement Vector.
      return new ExplicitReplacementsProxy(getMainElements(MainElementName.ExplicitReplacement));
   }


   public UpgradeSequencesProxyInterface getUpgradeSequencesProxyInterface()
   {
      return this;
   }


   public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterfaceUsingCase(String aCase)
   {
      // The first UpgradeSequence whose case values contain aCase wins, and later sequences naming
      // the same case are ignored.
      for (Iterator i = getMainElements(MainElementName.UpgradeSequence).iterator(); i.hasNext();)
      {
         UpgradeSequenceProxyInterface theSequence = (UpgradeSequenceProxyInterface) i.next();
         if (theSequence.getAllCaseValues().contains(aCase))
         {
            return theSequence;
         }
      }
      return null;
   }


   public UP_CompatibilityIndexProxyInterface getUP_CompatibilityIndexProxyInterface()
   {
      Vector theIndexes = getMainElements(MainElementName.UpCompatibilityIndex);
      // Only the first UpCompatibilityIndex is used; with none, the result is null.
      return theIndexes.isEmpty() ? null : (UP_CompatibilityIndexProxyInterface) theIndexes.firstElement();
   }


   /**
    * Each UpgradeCase of each OldUpgradePackage that is for the installed package gives a
    * sequence; it is supported when a sequence (an UpdateSequence for the Update kind, else an
    * UpgradeSequence) names the case.
    */
   public ValidSequencesInformation getValidSequences(String anInstalledProductNumber, String anInstalledProductRevision, String anInstalledCompatibilityIndex)
   {
      ValidSequencesInformation theValidSequences = new ValidSequencesInformation();
      for (Iterator w = getMainElements(MainElementName.UpgradeWindow).iterator(); w.hasNext();)
      {
         for (Iterator o = ((UpgradeWindow) w.next()).getOldUpgradePackages().iterator(); o.hasNext();)
         {
            OldUpgradePackage thePackage = (OldUpgradePackage) o.next();
            // Because isFor is part of the loop condition, a package that is not for the installed
            // product adds no cases.
            for (Iterator c = thePackage.getUpgradeCases().iterator(); c.hasNext() && thePackage.isFor(anInstalledProductNumber, anInstalledProductRevision, anInstalledCompatibilityIndex);)
            {
               UpgradeCase theCase = (UpgradeCase) c.next();
               String theLabel = null;
               boolean isSupported = false;
               // Update cases are matched against UpdateSequence elements, and every other type is
               // looked up among the UpgradeSequence elements.
               if (UpgradeCaseTypeValue.Update.equals(theCase.getType()))
               {
                  // The loop stops at the first UpdateSequence that names the case, with theLabel
                  // holding that sequence's label; if none matches, theLabel ends as the last
                  // one's label, which the entry below drops because isSupported is false.
                  for (Iterator u = getMainElements(MainElementName.UpdateSequence).iterator(); u.hasNext() && !isSupported;)
                  {
                     UpdateSequence theSequence = (UpdateSequence) u.next();
                     isSupported = theSequence.getAllCaseValues().contains(theCase.getCase());
                     theLabel = theSequence.getLabel();
                  }
               }
               else
               {
                  UpgradeSequenceProxyInterface theSequence = getUpgradeSequenceProxyInterfaceUsingCase(theCase.getCase());
                  isSupported = theSequence != null;
                  theLabel = isSupported ? theSequence.getLabel() : null;
               }
               // Adds one entry per case, supported or not. For example, an Upgrade case A with an
               // UpgradeSequence listing A and labelled L gives (A, Upgrade, true, L); with no
               // such sequence it gives (A, Upgrade, false, null).
               theValidSequences.add(new SequenceInformation(theCase.getCase(), theCase.getType(), isSupported, isSupported ? theLabel : null));
            }
         }
      }
      return theValidSequences;
   }


   /**
    * Goes through the repertoire replacements of the explicit replacements of the case: each name
    * that one replaces gives way to its new names. Names not replaced stay.
    */
   public Collection getNewRepertoireNamesToBeUsed(Collection theRepertoireNames, String aCase)
   {
      UpgradeCaseRefWithRepertoireReplacements theReplacements = new UpgradeCaseRefWithRepertoireReplacements(aCase,
            getExplicitReplacementsProxyInterface().getRepertoireReplacementsProxyInterface(aCase), theRepertoireNames);
      // Works on a copy, so the caller's collection is left unchanged.
      Vector theNames = new Vector(theRepertoireNames);
      for (Iterator i = theReplacements.getRepertoireReplacements().iterator(); i.hasNext();)
      {
         RepertoireReplacementInformation theReplacement = (RepertoireReplacementInformation) i.next();
         // Replacements are applied in turn, so a later replacement can remove a name that an
         // earlier one added; removeAll drops every occurrence of each old name.
         theNames.removeAll(theReplacement.oldReps);
         for (Iterator n = theReplacement.newReps.iterator(); n.hasNext();)
         {
            Object theName = n.next();
            // New names are appended once each. For example, names [A, B] with A replaced by C and
            // B gives [B, C]: removing A leaves [B], C is added, and B is already present.
            if (!theNames.contains(theName))
            {
               theNames.add(theName);
            }
         }
      }
      return theNames;
   }


   public ProductDataContainer getProductDataContainer()
   {
      Vector theProductData = getMainElements(MainElementName.ProductData);
      // Only the first ProductData element is read; with none, the result is null.
      return theProductData.isEmpty() ? null : ((ProductData) theProductData.firstElement()).getProductDataContainer();
   }


   public BasedOnContainer[] getBasedOnContainers()
   {
      Vector theBasedOns = getMainElements(MainElementName.BasedOn);
      // Builds one container per BasedOn element in file order, or an empty array when there are
      // none.
      BasedOnContainer[] theContainers = new BasedOnContainer[theBasedOns.size()];
      for (int i = 0; i < theContainers.length; i++)
      {
         theContainers[i] = ((BasedOn) theBasedOns.elementAt(i)).getBasedOnContainer();
      }
      return theContainers;
   }


   public String toString()
   {
      return "UCF " + myUCF_Path + " of " + myProductNumber + " " + myProductRevision;
   }
}
