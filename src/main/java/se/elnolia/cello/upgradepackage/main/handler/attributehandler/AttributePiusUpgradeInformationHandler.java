package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import java.util.Hashtable;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Keeps the PIUs upgrade information in the UpgradePackage MO's attribute
 * piusUpgradeInformation: the LDN of each PIU to its information.
 */
public class AttributePiusUpgradeInformationHandler implements AttributePiusUpgradeInformationHandlerInterface {

    private static final String ATTRIBUTE = "piusUpgradeInformation";

    private ManagedObject myUpgradePackageMo;

    /**
     * @param anUpgradePackageMo ManagedObject the UpgradePackage MO that holds the information.
     */
    public AttributePiusUpgradeInformationHandler(ManagedObject anUpgradePackageMo) {
        myUpgradePackageMo = anUpgradePackageMo;
    }

    /**
     * Synchronized so two updates through this handler can't both copy the old table and drop each
     * other's entry.
     */
    public synchronized void setPiuUpgradeInformation(ManagedObject aPiu, String anInformation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setPiuUpgradeInformation(ManagedObject aPiu, String anInformation)",
                        "aPiu: " + aPiu + "\n\tanInformation: " + anInformation);
        }
        // The MO's table is copied, never changed in place, so setAttribute always gets a new
        // value; a missing attribute starts an empty table.
        Hashtable theInformation = (Hashtable) myUpgradePackageMo.getAttribute(ATTRIBUTE);
        theInformation = theInformation == null ? new Hashtable() : (Hashtable) theInformation.clone();
        // Keyed by the PIU's LDN, so setting a PIU again replaces its earlier information.
        theInformation.put(aPiu.getLocalDistinguishedName(), anInformation);
        myUpgradePackageMo.setAttribute(ATTRIBUTE, theInformation);
    }
}
