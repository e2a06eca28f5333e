/*
 * Two string-valued constants built on Enumer. Equality unwraps another TypeOfAUE to its value
 * before the base comparison, and hashCode defers to the base.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

public class TypeOfAUE extends Enumer{


	public static final TypeOfAUE C_AUE =  new TypeOfAUE("C-AUE");
	public static final TypeOfAUE JavaAUE =  new TypeOfAUE("Java AUE");

	private TypeOfAUE(String aString){
		super(aString);
	}
	
	public boolean equals(Object anObject) {
		if(anObject instanceof TypeOfAUE) {
			return super.equals(((TypeOfAUE)anObject).getValue());
		}
		return super.equals(anObject);
	}
	
	public int hashCode(){
			return super.hashCode();
	}
}
