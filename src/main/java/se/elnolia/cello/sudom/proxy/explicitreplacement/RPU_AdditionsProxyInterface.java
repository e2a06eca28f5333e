package se.elnolia.cello.sudom.proxy.explicitreplacement;

import java.util.Collection;

import se.elnolia.cello.sudom.proxy.exceptions.DocumentObjectProxyException;

/**
 * The RPU additions of the explicit replacements for a case.
 */
public interface RPU_AdditionsProxyInterface
{
   /**
    * @return the RPUs to modify (RPU_ModificationInformation)
    */
   Collection getRPUsToBeModified() throws DocumentObjectProxyException;


   /**
    * @return the RPUs to copy from one RPU (RPU_CopyFromOneRPU_Information)
    */
   Collection getRPUsToBeCopiedFromOneRPU() throws DocumentObjectProxyException;


   /**
    * @return the RPUs to copy from two RPUs (RPU_CopyFromTwoRPUsInformation)
    */
   Collection getRPUsToBeCopiedFromTwoRPUs() throws DocumentObjectProxyException;
}
