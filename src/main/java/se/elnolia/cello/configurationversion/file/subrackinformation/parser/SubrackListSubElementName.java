package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * Sub element names of the SubrackList element of a subrackinformation.xml file.
 */
public class SubrackListSubElementName extends Enumer {

	/** One subrack. */
	public static final SubrackListSubElementName Subrack = new SubrackListSubElementName("Subrack");

	/**
	 * Private, so Subrack is the only sub element name a SubrackList may hold.
	 */
	private SubrackListSubElementName(final String aValue) {
		super(aValue);
	}
}
