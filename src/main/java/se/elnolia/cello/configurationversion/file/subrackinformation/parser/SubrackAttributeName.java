package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

/**
 * Attribute names of the Subrack element of a subrackinformation.xml file.
 */
public class SubrackAttributeName extends Enumer {

	/** The subrack number. */
	public static final SubrackAttributeName Smn = new SubrackAttributeName("smn");

	/** The fan configuration of the subrack. */
	public static final SubrackAttributeName FanConfiguration = new SubrackAttributeName("fanConfiguration");

	/** The integrated hardware of the subrack. */
	public static final SubrackAttributeName IntegratedHardware = new SubrackAttributeName("integratedHW");

	/**
	 * Private, so the three constants are the only names. Each value is the attribute name exactly
	 * as written in the file, case included.
	 */
	private SubrackAttributeName(final String aValue) {
		super(aValue);
	}
}
