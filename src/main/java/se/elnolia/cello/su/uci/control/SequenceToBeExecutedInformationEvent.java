package se.elnolia.cello.su.uci.control;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Tells which package a sequence is to be executed for, before it is executed.
 */
public class SequenceToBeExecutedInformationEvent extends EventObject {

    /** The package's request: its product number and revision. */
    public final InitUP_Information initUP_Information;

    /**
     * EventObject throws IllegalArgumentException for a null source.
     */
    public SequenceToBeExecutedInformationEvent(Object aSource, VerifyRequestEvent aRequest) {
        super(aSource);
        // The request is kept as given, not copied, so later changes to it show through
        // getUP_InstallRequestEvent.
        initUP_Information = new InitUP_Information(aRequest);
    }

    /**
     * The request that initiated the package's sequence.
     */
    public static class InitUP_Information {

        private final VerifyRequestEvent myRequest;

        InitUP_Information(VerifyRequestEvent aRequest) {
            myRequest = aRequest;
        }

        /**
         * The request, with the package's product number and revision.
         */
        public VerifyRequestEvent getUP_InstallRequestEvent() {
            return myRequest;
        }
    }
}
