/*
 * Enumerates three value types, float, int and string, and isValid checks whether a text value
 * parses as the receiver's type.
 */
package se.elnolia.cello.su.extsuif.upgradepackage.util.enumer;

public class Type extends Enumer {

    /**
     * Contains Enumeration Property "Float" of type <code> Type </code>.
     */
    public static final Type Float = new Type("float");

    public static final Type Int = new Type("int");

    public static final Type String = new Type("string");

    private Type(final String aValue) {
	super(aValue);
    }

    public boolean equals(final Object obj) {
	boolean result = false;

	if (obj instanceof Type) {
	    result = super.equals(((Type) obj).getValue());
	} else {
	    result = super.equals(obj);
	}

	return result;
    }

    /**
     * null is always invalid. Float accepts what parseFloat takes, such as "3.5"; Int rejects
     * "3.5" but accepts "42"; String accepts any non-null text because no parse runs.
     */
    public boolean isValid(final String aValue) {
	if (aValue == null) {
	    return false;
	} else {
	    try {
		if (this.equals(Type.Float)) {
		    java.lang.Float.parseFloat(aValue);
		} else if (this.equals(Type.Int)) {
		    Integer.parseInt(aValue);
		}

		return true;
	    } catch (NumberFormatException nfe) {
		return false;
	    }
	}
    }

    public int hashCode() {
	return super.hashCode();
    }
}
