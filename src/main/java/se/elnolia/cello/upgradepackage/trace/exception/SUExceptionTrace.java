package se.elnolia.cello.upgradepackage.trace.exception;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Tracing and passing on of a throwable caught in the SU. Level 0 is the MO operation, where a
 * throwable leaves the SU: there it is traced, and a checked exception other than an MO access
 * exception is to be wrapped, since the operation can throw only MO access exceptions. At inner
 * levels the throwable is passed on as it is, to be traced where it leaves.
 */
public class SUExceptionTrace {

    private SUExceptionTrace() {
    }

    /**
     * Traces the throwable as an error at level 0, unless it is an MO access exception (a refusal
     * that reaches the operator).
     */
    public static void traceWhenNeeded(Class aClass, Throwable aThrowable, int aLevel, String aMethod,
            String aMessage) {
        // Inner levels never trace; level 0 skips MO access exceptions.
        if (aLevel == 0 && !(aThrowable instanceof MoAccessException)) {
            Trace.error(aClass, aMethod, aMessage, aThrowable);
        }
    }

    /**
     * True at level 0 for a checked exception other than an MO access exception.
     */
    public static boolean needWrapping(Throwable aThrowable, int aLevel) {
        // Errors and runtime exceptions are unchecked and pass out of the operation as they are.
        return aLevel == 0 && aThrowable instanceof Exception && !(aThrowable instanceof RuntimeException)
                && !(aThrowable instanceof MoAccessException);
    }

    /**
     * Throws the throwable itself, checked or not; it never returns.
     */
    public static void throwOriginal(Throwable aThrowable) {
        // With RuntimeException as T, the compiler treats the throw as unchecked. A checked
        // exception then leaves without being declared or wrapped.
        SUExceptionTrace.<RuntimeException>throwAs(aThrowable);
    }

    private static <T extends Throwable> void throwAs(Throwable aThrowable) throws T {
        // T is erased to Throwable, so this cast never throws ClassCastException.
        throw (T) aThrowable;
    }
}
