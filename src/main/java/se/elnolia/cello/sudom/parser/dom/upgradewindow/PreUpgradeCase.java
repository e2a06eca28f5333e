package se.elnolia.cello.sudom.parser.dom.upgradewindow;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.sudom.parser.UnexpectedAttributeException;

/**
 * A PreUpgradeCase element: a case run before the upgrade, and the kind of upgrade it is; read
 * like UpgradeCase.
 */
public class PreUpgradeCase extends UpgradeCase
{
   /**
    * Reads the attributes; any that the language does not allow is reported.
    */
   public PreUpgradeCase(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
   {
      // Passes its own element and attribute names, so these children are stored as
      // PreUpgradeCase, not as UpgradeCase.
      super(OldUpgradePackageSubElementName.PreUpgradeCase, PreUpgradeCaseAttributeName.Case, PreUpgradeCaseAttributeName.Type, anAttributeList, aLocator);
   }
}
