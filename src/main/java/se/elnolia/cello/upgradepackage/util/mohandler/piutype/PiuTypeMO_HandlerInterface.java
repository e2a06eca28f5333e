package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import se.elnolia.cello.sudom.extsuif.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;

/**
 * The SU's access to the node's PiuType MOs.
 */
public interface PiuTypeMO_HandlerInterface {

    /**
     * The product number and revision of the PIU type.
     */
    ProductNumberAndRevision getProductNumberAndRevision(PiuTypeMoSU_Access aPiuType);
}
