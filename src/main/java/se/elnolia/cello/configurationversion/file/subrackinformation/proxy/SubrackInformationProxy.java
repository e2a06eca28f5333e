/*
 * Builds and holds the subrack information element for a configuration version (CV). It either
 * parses the subrackinformation.xml file found in the CV's backup/restore directory or, when that
 * file is absent, makes one subrack entry per SR number from the CV's armament information. The
 * single field mySubrackInformationElement is set by one of the constructors, and
 * createSubrackInformation can replace its subrack list. getSubracks, validate and print all read
 * that field. Failures while parsing or while collecting armament data reach the caller as
 * ConfigurationVersionException.
 */
package se.elnolia.cello.configurationversion.file.subrackinformation.proxy;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.file.subrackinformation.create.SubrackInformationDataFileCreatorException;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackAttributeName;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationElement;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackList;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackListSubElementName;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.exception.UnexpectedXML_FileContentException;
import se.elnolia.cello.configurationversion.main.handler.CV_ArmamentHandler;
import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.DomProxy;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;

public class SubrackInformationProxy extends DomProxy {

	/**
	 * Root element that every accessor delegates to. Each constructor either assigns it or throws,
	 * so a built instance has it set.
	 */
	private SubrackInformationElement mySubrackInformationElement = null;
	
	/**
	 * Starts an element from the given number in text form; a null argument throws
	 * NullPointerException at toString. Subracks are supplied afterwards through
	 * createSubrackInformation.
	 */
	public SubrackInformationProxy(final Integer aPHwNumber) {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"SubrackInformationProxy()");
		}
		mySubrackInformationElement = new SubrackInformationElement(
				aPHwNumber.toString());
	}
	
	public SubrackInformationProxy(final CV_ArmamentHandler aCV_ArmamentHandler) throws ConfigurationVersionException{
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(getClass(), 20,
							"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
							"aCV_ArmamentHandler: " + aCV_ArmamentHandler);
		}
		// A null path means the file is missing from the backup/restore directory and selects the
		// armament fallback below. A non-null path has already been registered as the current file
		// name.
		String theFilePathToSubrackInformationFile = getSubrackInformationFilePath(aCV_ArmamentHandler.backupRestoreFilePath);
		if (theFilePathToSubrackInformationFile != null) {
			if (Trace.valid(getClass(), 20)) {
				Trace
						.debug(
								getClass(),
								20,
								"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
								"Created the path to subrackinformation file\n\ttheFilePathToSubrackInformationFile: "
										+ theFilePathToSubrackInformationFile);
			}
			try {
				// The parsed root must be a SubrackInformationElement; any other root type means
				// the file holds a different kind of XML.
				final XML_RootElement theRootElement = XML_ParserFactory
						.instance().parseFile(theFilePathToSubrackInformationFile, true);
				if (theRootElement instanceof SubrackInformationElement) {
					mySubrackInformationElement = (SubrackInformationElement) theRootElement;
				} else {
					// A null root gives "undefined", so the message can still be built.
					String theRootElementClassName = "undefined";
					if (theRootElement != null) {
						theRootElementClassName = theRootElement.getClass()
								.getName();
					}
					// This exception is thrown inside the try, so the Throwable handler below
					// catches it and wraps it again together with the file path.
					throw new ConfigurationVersionException(
							"Illegal type of XML file given as input parameter,\n"
									+ "\tSubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)"
									+ "\n\tGiven XML file: "
									+ theFilePathToSubrackInformationFile
									+ "\n\tRoot element type in this file: "
									+ theRootElementClassName);
				}
			} catch (final UnexpectedXML_FileContentException e) {
				// UnexpectedXML_FileContentException is a sub class of
				// ConfigurationVersionException and need to be re thrown
				throw e;
			} catch (final Throwable e) {
				Trace
						.warning(
								getClass(),
								"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
								"theFilePathToSubrackInformationFile: "
										+ theFilePathToSubrackInformationFile
										+ "\n\tThrowable caught."
										+ e);

				// Every other failure, including parser errors and runtime exceptions, becomes a
				// ConfigurationVersionException carrying the path and the caught throwable's text.
				throw new ConfigurationVersionException(
						"Class name: "
								+ getClass().getName()
								+ "\n\tSubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)"
								+ "\n\tThrowable caught."
								+ "\n\ttheFilePathToSubrackInformationFile: "
								+ theFilePathToSubrackInformationFile
								+ "\n\tThrowable data: " + e);
			}
		} else { // Can not find subrackinformation.xml file, will create the
			// subracks based on the armament information, assuming fan configuration
			// value 1 and integratedHW value 1 for all subracks.
			if (Trace.valid(getClass(), 22)) {
				Trace
						.debug(
								getClass(),
								22,
								"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
								"Could not find subrackinformation.xml file."
										+ "\n\t"
										+ "Creating Subrack information element based on the armament information for CV "
										+ aCV_ArmamentHandler.cvName
										+ "\n\tAssuming fanConfiguration ="
										+ "1" + " for the CV"
										+ "\n\tAssuming integratedHW ="
										+ "1"
										+ " for the CV");
			}
			try {
				// The raw iterator's elements are cast to Integer, so a non-Integer SR number
				// raises ClassCastException and ends in the wrapping handler below.
				final Iterator theSrNumberIterator = aCV_ArmamentHandler
						.getCV_ArmamentInformation().getSrNumbers().iterator();
				SubrackDataContainer theSubrackDataContainer = null;
				final Collection theSubrackContainers = new LinkedList();
				Integer theSrNumber = null;
				while (theSrNumberIterator.hasNext()) {
					theSrNumber = (Integer) theSrNumberIterator.next();
					// Each SR number becomes one container holding the number as text and "1" in
					// both other positions. SR numbers 1 and 3 give two containers, for "1" and
					// "3"; an empty SR set gives an empty list.
					theSubrackDataContainer = new SubrackDataContainer(
							theSrNumber.toString(), "1", String
									.valueOf(1));
					theSubrackContainers.add(theSubrackDataContainer);
				}
				mySubrackInformationElement = new SubrackInformationElement(
						"2");
				final SubrackList aSubrackList = new SubrackList();
				if (Trace.valid(getClass(), 20)) {
					Trace
							.debug(
									getClass(),
									20,
									"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
									"Setting subrack information"
											+ "\n\ttheSubrackContainers: "
											+ theSubrackContainers);
				}
				aSubrackList.setSubracks(theSubrackContainers);
				mySubrackInformationElement.setSubrackList(aSubrackList);
			} catch (final Throwable e) {
				Trace
						.warning(
								getClass(),
								"SubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)",
								"Throwable caugth when trying to get the armamament information from CV.\n\tException info: "
										+ e);
				// Any failure in this branch, such as a null armament information or SR set
				// causing NullPointerException, is wrapped together with the handler's text.
				throw new ConfigurationVersionException(
						getClass()
								.getName()
								+ "\n\tSubrackInformationProxy(CV_ArmamentHandler aCV_ArmamentHandler)"
								+ "\n\tThrowable caugth when trying to get armament information for the CV,"
								+ "\n\taCV_ArmamentHandler: "
								+ aCV_ArmamentHandler + "\n\ttThrowable data: "
								+ e.toString());
			}
		}
	}

	
	/**
	 * Replaces whatever subrack list the element holds with a new list built from the given
	 * containers. Calling it twice keeps only the second collection.
	 */
	public void createSubrackInformation(
			final Collection aSubrackDataContainers)
			throws SubrackInformationDataFileCreatorException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createSubrackInformation(Collection aDependencyChainContainer)",
							"aSubrackDataContainers: "
									+ aSubrackDataContainers);
		}
		mySubrackInformationElement
				.setSubrackList(createSubrackList(aSubrackDataContainers));
	}

	
	/**
	 * Wraps the collection in a fresh SubrackList without checking its contents. A null or empty
	 * collection reaches setSubracks unchanged.
	 */
	private SubrackList createSubrackList(
			final Collection aSubrackDataContainers)
			throws SubrackInformationDataFileCreatorException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createSubrackList(Collection aSubrackDataContainers)",
							"aSubrackDataContainers: "
									+ aSubrackDataContainers);
		}
		SubrackList theReturnValue = null;
		theReturnValue = new SubrackList();
		theReturnValue.setSubracks(aSubrackDataContainers);
		return theReturnValue;
	}

	
	/**
	 * Returns the subracks from whichever list was set last: by the parsed file, by the armament
	 * fallback or by createSubrackInformation.
	 */
	public Collection getSubracks() {
		return mySubrackInformationElement.getSubrackList().getSubracks();
	}
	
	public Enumer getTypeSubrackElement() {
		return SubrackListSubElementName.Subrack;
	}
	
	public Enumer getTypeSmnAttribute() {
		return SubrackAttributeName.Smn;
	}
	
	public Enumer getTypeFanConfigAttribute() {
		return SubrackAttributeName.FanConfiguration;
	}
	
	public Enumer getTypeIntegratedHardwareAttribute() {
		return SubrackAttributeName.IntegratedHardware;
	}
	
	
	/**
	 * Validation runs first, so an invalid element raises ValidateException before anything is
	 * written to the stream.
	 */
	public void print(final PrintStream aPrintStream) throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream)",
					"aPrintStream: " + aPrintStream);
		}

		mySubrackInformationElement.validate();
		
		mySubrackInformationElement.print(aPrintStream);
	}
	
	public void validate() throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate()");
		}
		mySubrackInformationElement.validate();
	}
	
	/**
	 * Joins the directory and the file name with "/". When the file exists, it also records that
	 * name as the current file on the BackupRestoreDataHandler singleton; otherwise it returns
	 * null and changes no state.
	 */
	private String getSubrackInformationFilePath(
			final String aCV_BackupRestoreFilePath) {
		final String theName = "subrackinformation.xml";
		final String theFilePath = aCV_BackupRestoreFilePath + "/" + theName;
		if (new File(theFilePath).exists()) {
			BackupRestoreDataHandler.instance().setCurrentFileName(theName);
		} else {
			return null;
		}
		return theFilePath;
	}

}
