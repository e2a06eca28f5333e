/*
 * Wraps a PiuType MO's product number and revision, both read with a null context, into one
 * ProductNumberAndRevision value.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;

/**
 * Reads the PiuType MOs.
 */
public class PiuTypeMO_Handler implements PiuTypeMO_HandlerInterface {

    public ProductNumberAndRevision getProductNumberAndRevision(PiuTypeMoSU_Access aPiuType) {
        return new ProductNumberAndRevision(aPiuType.getProductNumber(null), aPiuType.getProductRevision(null));
    }
}
