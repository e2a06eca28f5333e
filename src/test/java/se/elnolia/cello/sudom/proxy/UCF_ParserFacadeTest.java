/*
 * Tests UCF_ParserFacade on a sample upgrade control file and on small files written on the fly. A
 * full parse yields a DocumentObjectProxyInterface, which is queried per upgrade case for
 * repertoires, explicit replacements, RPU additions and upgrade sequences. The optimized interface
 * parses only the named main elements up front and still answers valid sequences. The error tests
 * wrap a body in an UpgradePackage root and sort the cause of the
 * UpgradeControlFileParserException into unexpected-attribute, plain parse or validate errors. A
 * missing file and an unknown main element name each get their own exception.
 */
package se.elnolia.cello.sudom.proxy;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;
import org.xml.sax.helpers.AttributeListImpl;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.TypeOfUpgrade;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.SequenceInformation;
import se.elnolia.cello.sudom.extsuif.util.datacontainer.sequence.ValidSequencesInformation;
import se.elnolia.cello.sudom.parser.InvalidMainElementNameException;
import se.elnolia.cello.sudom.parser.ParseException;
import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;
import se.elnolia.cello.sudom.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.NewRep;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.OldRep;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.RepertoireReplacement;
import se.elnolia.cello.sudom.parser.dom.explicitreplacement.RepertoireReplacementSubElementName;
import se.elnolia.cello.sudom.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.sudom.parser.exceptions.ValidateException;
import se.elnolia.cello.sudom.proxy.exceptions.UpgradeControlFileParserException;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_AdditionsProxyInterface;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_CopyFromOneRPU_Information;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_ModificationInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RPU_PropertyInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.sudom.proxy.explicitreplacement.UpgradeCaseRefWithRepertoireReplacements;
import se.elnolia.cello.sudom.proxy.installsequence.RebootProgramUpgradeInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.StepInterface;
import se.elnolia.cello.sudom.proxy.upgradesequence.UpgradeSequenceProxyInterface;

public class UCF_ParserFacadeTest
{
   /**
    * The path is resolved against the working directory, so the tests must run from the project
    * root.
    */
   private static final String UCF = new File("src/test/resources/ucf/upgrade-control-file.xml").getAbsolutePath();

   private static DocumentObjectProxyInterface parseAll() throws Exception
   {
      // Product CXP901001 R3A with printing off is the identity used by every full parse here.
      return UCF_ParserFacade.parseAllMainElements("CXP901001", "R3A", UCF, false);
   }

   /** Parses a made-up UCF whose root holds aBody; returns the cause of the parser error. */
   private static Throwable parseError(String aSyntaxVersion, String aBody) throws Exception
   {
      File theFile = File.createTempFile("ucf", ".xml");
      theFile.deleteOnExit();
      FileWriter theWriter = new FileWriter(theFile);
      // The file holds only the root with its syntaxVersion and the given body, so any error comes
      // from that body alone.
      theWriter.write("<UpgradePackage syntaxVersion=\"" + aSyntaxVersion + "\">" + aBody + "</UpgradePackage>");
      theWriter.close();
      try
      {
         UCF_ParserFacade.parseAllMainElements("P", "R1A", theFile.getPath(), false);
      }
      catch (UpgradeControlFileParserException e)
      {
         // Only the cause is returned, so callers check the parser's own exception type and
         // message rather than the facade's wrapper.
         return e.getCause();
      }
      // A parse that raises nothing fails the test; the return below is never reached, since fail
      // throws.
      fail("no error for " + aBody);
      return null;
   }

   @Test
   public void parsesPrintsAndAnswersRepertoires() throws Exception
   {
      PrintStream theOut = System.out;
      ByteArrayOutputStream thePrinted = new ByteArrayOutputStream();
      // The true flag makes the parse print what it read, so System.out is swapped for a buffer
      // and restored in finally, even if the parse throws.
      System.setOut(new PrintStream(thePrinted));
      DocumentObjectProxyInterface theDocument;
      try
      {
         theDocument = UCF_ParserFacade.parseAllMainElements("CXP901001", "R3A", UCF, true);
      }
      finally
      {
         System.setOut(theOut);
      }
      // The printout holds NewRpu elements with attributes in name = "value" form, and no
      // CppUpVersion text.
      assertTrue(thePrinted.toString().contains("<NewRpu"));
      assertTrue(thePrinted.toString().contains("rpLabel = \"rpuA2\""));
      assertFalse(thePrinted.toString().contains("CppUpVersion"));

      Collection theRefs = theDocument.getRepertoiresProxyInterface().getRepertoireProxyInterface("RepB").getAllPiuTypeRefInformations();
      // A new PiuTypeRef is found by value: ROJ1002 R2A matches, while another revision or another
      // product number does not.
      assertTrue(theRefs.contains(new PiuTypeRef(new ProductNumberAndRevision("ROJ1002", "R2A"))));
      assertFalse(theRefs.contains(new PiuTypeRef(new ProductNumberAndRevision("ROJ1002", "R3B"))));
      assertFalse(theRefs.contains(new PiuTypeRef(new ProductNumberAndRevision("ROJ1001", "R2B"))));
      // A repertoire name absent from the file gives null, not an exception.
      assertNull(theDocument.getRepertoiresProxyInterface().getRepertoireProxyInterface("RepC"));
      assertEquals("R2A", theDocument.getBasedOnContainers()[0].getProductData().getRevision());
      assertEquals("17", theDocument.getUP_CompatibilityIndexProxyInterface().getIndex());
   }

   @Test
   public void answersExplicitReplacementsAndRpuAdditionsOfACase() throws Exception
   {
      DocumentObjectProxyInterface theDocument = parseAll();
      // For case1, RepA is replaced by RepA_R2, which comes after the untouched RepB, giving
      // [RepB, RepA_R2]; case2 replaces nothing, so its input comes back unchanged.
      assertEquals(Arrays.asList(new String[] { "RepB", "RepA_R2" }), theDocument.getNewRepertoireNamesToBeUsed(Arrays.asList(new String[] { "RepA", "RepB" }), "case1"));
      assertEquals(Arrays.asList(new String[] { "RepA" }), theDocument.getNewRepertoireNamesToBeUsed(Arrays.asList(new String[] { "RepA" }), "case2"));
      RepertoireReplacement theReplacement = (RepertoireReplacement) theDocument.getExplicitReplacementsProxyInterface().getRepertoireReplacements().iterator().next();
      assertTrue(theReplacement.getOldReps().contains(new OldRep("RepA")));

      RPU_AdditionsProxyInterface theAdditions = theDocument.getExplicitReplacementsProxyInterface().getRPU_AdditionsProxyInterface("case1");
      RPU_CopyFromOneRPU_Information theCopy = (RPU_CopyFromOneRPU_Information) theAdditions.getRPUsToBeCopiedFromOneRPU().iterator().next();
      // RPU additions are read through public fields: the copy's old RPU is rpuA and its first new
      // RPU is one-legged.
      assertEquals("rpuA", theCopy.oldRPU_Information.rpLabel);
      assertTrue(((RPU_PropertyInformation) theCopy.newRPU_Informations.iterator().next()).isOneLegged);
      RPU_ModificationInformation theModification = (RPU_ModificationInformation) theAdditions.getRPUsToBeModified().iterator().next();
      // The modified RPU carries rpuC as oldRP_Label2 and is marked as being for a device program.
      assertEquals("rpuC", theModification.rpuInformation.oldRP_Label2);
      assertEquals(Boolean.TRUE, theModification.rpuInformation.isForDeviceProgram);
      assertTrue(theAdditions.getRPUsToBeCopiedFromTwoRPUs().isEmpty());
      // case2 has an additions proxy, but it holds no modifications.
      assertTrue(theDocument.getExplicitReplacementsProxyInterface().getRPU_AdditionsProxyInterface("case2").getRPUsToBeModified().isEmpty());
   }

   @Test
   public void comparesRepertoireReplacementsByTheirNames() throws Exception
   {
      DocumentObjectProxyInterface theDocument = parseAll();
      RepertoireReplacementInformation theParsed = (RepertoireReplacementInformation) theDocument.getExplicitReplacementsProxyInterface()
            .getRepertoireReplacementsProxyInterface("case1").getRepertoireReplacementsData().iterator().next();
      // Adding RepX to the old names makes the information unequal to the parsed one.
      RepertoireReplacementInformation theWider = new RepertoireReplacementInformation(Arrays.asList(new String[] { "RepX", "RepA" }), theParsed.newReps);
      assertFalse(theWider.equals(theParsed));
      // Fresh Vector copies of the same old and new names are equal to the parsed object and hash
      // alike, since the HashSet finds them.
      assertTrue(new HashSet(Arrays.asList(new Object[] { theParsed })).contains(new RepertoireReplacementInformation(new Vector(theParsed.oldReps), new Vector(theParsed.newReps))));
      // Case references are equal by their case name.
      assertTrue(new HashSet(Arrays.asList(new Object[] { new UpgradeCaseRefWithRepertoireReplacements("case1") })).contains(new UpgradeCaseRefWithRepertoireReplacements("case1")));

      RepertoireReplacement theReplacement = (RepertoireReplacement) theDocument.getExplicitReplacementsProxyInterface().getRepertoireReplacements().iterator().next();
      NewRep theNewRep = (NewRep) theReplacement.getChildren(RepertoireReplacementSubElementName.NewRep).firstElement();
      AttributeListImpl theName = new AttributeListImpl();
      theName.addAttribute("name", "CDATA", "RepA_R2");
      // A NewRep built only from the name attribute RepA_R2, with null as its second argument, is
      // found in the set beside the parsed one.
      assertTrue(new HashSet(Arrays.asList(new Object[] { theNewRep })).contains(new NewRep(theName, null)));
      // A NewRep without a name is unequal, and an OldRep with the same name is not equal to the
      // NewRep.
      assertFalse(theNewRep.equals(new NewRep(new AttributeListImpl(), null)));
      assertFalse(theNewRep.equals(new OldRep("RepA_R2")));
   }

   @Test
   public void answersTheUpgradeSequenceOfACase() throws Exception
   {
      DocumentObjectProxyInterface theDocument = parseAll();
      UpgradeSequenceProxyInterface theSequence = theDocument.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase("case1");
      // case1 maps to seq1; its first step has no reboot-node upgrade, while the second has one.
      assertEquals("seq1", theSequence.getLabel());
      Iterator theSteps = theSequence.getSteps().iterator();
      StepInterface theFirst = (StepInterface) theSteps.next();
      assertNull(theFirst.getRebootNodeUpgrade());
      assertNotNull(((StepInterface) theSteps.next()).getRebootNodeUpgrade());
      RebootProgramUpgradeInterface theOp = (RebootProgramUpgradeInterface) theSequence.getRebootProgramUpgradeOps().iterator().next();
      // The op finds two PIUs, runs programs from RepA_R2 and removes those of RepB, the same
      // repertoires that the case1 replacement produces.
      assertEquals(2, theOp.getFindPius().size());
      assertEquals(Arrays.asList(new String[] { "RepA_R2" }), theOp.getRunProgramsRepertoireName());
      assertEquals(Arrays.asList(new String[] { "RepB" }), theOp.getRemoveProgramsRepertoireName());
      assertFalse(theOp.getIsRemoveProgramsEmpty());
      // case2 has no upgrade sequence, so the lookup gives null.
      assertNull(theDocument.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase("case2"));
   }

   @Test
   public void answersTheValidSequencesOfTheInstalledPackage() throws Exception
   {
      // Only ExplicitReplacement is parsed first; the window and sequences are parsed when asked.
      OptimizedDocumentObjectProxyInterface theDocument = UCF_ParserFacade.parseMainElementsOptimizedInterface("CXP901001", "R3A", UCF, new String[] { "ExplicitReplacement" }, false);
      // The installed package CXP901001 R2A with index 99 supports Upgrade through seq1 but not
      // RebootNodeUpgrade; with true, exactly one first supported sequence is listed.
      ValidSequencesInformation theByProduct = theDocument.getValidSequences("CXP901001", "R2A", "99");
      assertTrue(theByProduct.isAnyUpgradeVariantSupported());
      assertEquals("seq1", theByProduct.getSupportedSequenceInformation(TypeOfUpgrade.Upgrade).getFirstSequenceInformation().label);
      assertFalse(theByProduct.isSupported(TypeOfUpgrade.RebootNodeUpgrade));
      assertEquals(1, theByProduct.getAllFirstSupportedSequenceInformations(true).size());

      // Another product with index 12 supports no upgrade variant, yet with false it still gets
      // case3.
      ValidSequencesInformation theByIndex = theDocument.getValidSequences("CXP900000", "R1A", "12");
      assertFalse(theByIndex.isAnyUpgradeVariantSupported());
      assertEquals("case3", ((SequenceInformation) theByIndex.getAllFirstSupportedSequenceInformations(false).iterator().next()).currentCase);
      // The same product with index 1 gets nothing, so only the index tells the two answers apart.
      assertTrue(theDocument.getValidSequences("CXP900000", "R1A", "1").getAllFirstSupportedSequenceInformations(false).isEmpty());
   }

   @Test
   public void rejectsAnUnknownAttributeAndElement() throws Exception
   {
      // An attribute that Repertoire does not declare gives UnexpectedAttributeException.
      assertTrue(parseError("PAK1", "<Repertoire name=\"R\" colour=\"red\"/>") instanceof UnexpectedAttributeException);
      // An unknown child element is a parse error naming that element, not a validate error.
      Throwable theError = parseError("PAK1", "<Repertoire name=\"R\"><Program/></Repertoire>");
      assertTrue(theError.getMessage().contains("Program"));
      assertFalse(theError instanceof ValidateException);
      String[] theBodies = new String[] { "<Repertoir name=\"typo\"/>",
         "<ExplicitReplacement><UpgradeCaseRef case=\"c\"/><LoadModuleReplacement><OldLM/><Bogus/></LoadModuleReplacement></ExplicitReplacement>" };
      for (int i = 0; i < theBodies.length; i++)
      {
         theError = parseError("PAK1", theBodies[i]);
         // A misspelled main element and an unknown child of LoadModuleReplacement are both plain
         // ParseExceptions, not ValidateExceptions.
         assertTrue(theBodies[i], theError instanceof ParseException && !(theError instanceof ValidateException));
      }
      assertTrue(parseError("PAK1", theBodies[0]).getMessage().contains("Repertoir"));
   }

   @Test
   public void rejectsWhatBreaksTheLanguage() throws Exception
   {
      // Each of these bodies must be rejected by validation with ValidateException, unlike the
      // plain parse errors of the previous test.
      String[] theBodies = new String[] {
         "<UpgradeWindow><OldUpgradePackage><UpgradeCase case=\"c\"/></OldUpgradePackage></UpgradeWindow>",
         "<UpgradeWindow><OldUpgradePackage><UpgradeCase case=\"c\" type=\"Sideways\"/></OldUpgradePackage></UpgradeWindow>",
         "<UpgradeWindow><OldUpgradePackage/></UpgradeWindow>",
         "<ExplicitReplacement><UpgradeCaseRef case=\"c\"/><RpuAddition><OldRpu rpLabel=\"a\"/><NewRpu rpLabel=\"b\" replication=\"sometimes\"/></RpuAddition></ExplicitReplacement>",
         "<ExplicitReplacement><UpgradeCaseRef case=\"c\"/><LoadModuleReplacement><OldLM/></LoadModuleReplacement></ExplicitReplacement>",
         "<ExplicitReplacement><UpgradeCaseRef case=\"c\"/><LoadModuleReplacement><OldLM/><NewLM productNumber=\"CXC 1\" revision=\"R1A\"/></LoadModuleReplacement></ExplicitReplacement>",
         "<ExplicitReplacement><UpgradeCaseRef case=\"c\"/><PiuTypeReplacement><OldPiuType/><NewPiuType productNumber=\"ROJ1\"/></PiuTypeReplacement></ExplicitReplacement>",
         "<UpgradeSequence><UpgradeCaseRef case=\"c\"/><Step><Trigger/></Step></UpgradeSequence>",
         "<UpgradeSequence><UpgradeCaseRef case=\"c\"/><Step><RebootJvmUpgrade><AddJavaLM productNumber=\"CXC1\"/></RebootJvmUpgrade></Step></UpgradeSequence>",
         "<UpdateSequence><UpgradeCaseRef case=\"c\"/><UpdateStep/></UpdateSequence>" };
      for (int i = 0; i < theBodies.length; i++)
      {
         assertTrue(theBodies[i], parseError("PAK1", theBodies[i]) instanceof ValidateException);
      }
      String thePreUpgrade = "<UpgradeWindow><OldUpgradePackage><UpgradeCase case=\"c\" type=\"Upgrade\"/><PreUpgradeCase case=\"p\" type=\"Upgrade\"/></OldUpgradePackage></UpgradeWindow>";
      // Under syntax version PN1, a PreUpgradeCase is rejected with a message naming PAA1.
      assertTrue(parseError("PN1", thePreUpgrade).getMessage().contains("PAA1"));
      // Under PN1, a second Repertoire that lacks its name attribute gives a message naming that
      // attribute.
      assertTrue(parseError("PN1", "<Repertoire name=\"R\"/><Repertoire/>").getMessage().contains("name"));
   }

   @Test
   public void reportsAMissingFileAndAnUnknownMainElement() throws Exception
   {
      try
      {
         // A path that does not exist gives UpgradeControlFileNotFoundException.
         UCF_ParserFacade.parseMainElement("P", "R1A", UCF + ".missing", "Repertoire");
         fail();
      }
      catch (UpgradeControlFileNotFoundException e)
      {
      }
      try
      {
         // A main element name that the facade does not know gives
         // InvalidMainElementNameException, even though the file is readable.
         UCF_ParserFacade.parseMainElement("P", "R1A", UCF, "Appendix");
         fail();
      }
      catch (InvalidMainElementNameException e)
      {
      }
   }
}
