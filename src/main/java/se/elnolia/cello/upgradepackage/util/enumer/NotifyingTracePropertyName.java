/*
 * Defines a closed set of named trace property keys, each wrapping one string through the Enumer
 * base class. Callers use the public constants directly, because the private constructor lets no
 * other instance exist. Equality works on the wrapped value: another instance of this class is
 * unwrapped before the base comparison, and any other object is handed to the base unchanged.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.su.extsuif.upgradepackage.util.enumer.Enumer;

public class NotifyingTracePropertyName extends Enumer{

	public static final NotifyingTracePropertyName Debug = new NotifyingTracePropertyName("debug");

	public static final NotifyingTracePropertyName Error = new NotifyingTracePropertyName("error");

	public static final NotifyingTracePropertyName Info = new NotifyingTracePropertyName("info");

	public static final NotifyingTracePropertyName Log = new NotifyingTracePropertyName("log");

	public static final NotifyingTracePropertyName Warning = new NotifyingTracePropertyName("warning");

	public static final NotifyingTracePropertyName FileName = new NotifyingTracePropertyName("fileName");

	public static final NotifyingTracePropertyName FileSize = new NotifyingTracePropertyName("fileSize");

	public static final NotifyingTracePropertyName FlushInterval = new NotifyingTracePropertyName("flushInterval");

	public static final NotifyingTracePropertyName TypeOfStorage = new NotifyingTracePropertyName("typeOfStorage");

	public static final NotifyingTracePropertyName ActiveClasses = new NotifyingTracePropertyName("activeClasses");

	public static final NotifyingTracePropertyName ActiveFunctions = new NotifyingTracePropertyName("activeFunctions");

	public static final NotifyingTracePropertyName Level = new NotifyingTracePropertyName("level");

	public static final NotifyingTracePropertyName SendLogsAsNotifications = new NotifyingTracePropertyName("sendLogsAsNotifications");

	public static final NotifyingTracePropertyName OutputMode = new NotifyingTracePropertyName("outputMode");

	public static final NotifyingTracePropertyName UpgradeTraceMoLoaded = new NotifyingTracePropertyName("upgradeTraceMoLoaded");

	public static final NotifyingTracePropertyName LevelsSU = new NotifyingTracePropertyName("levelsSU");

	public static final NotifyingTracePropertyName ActiveMethodsSU = new NotifyingTracePropertyName("activeMethodsSU");

	public static final NotifyingTracePropertyName OneClickUpgrade = new NotifyingTracePropertyName("oneClickUpgrade");

	/**
	 * Private, so the eighteen constants above are the only instances there can be.
	 */
	private NotifyingTracePropertyName(String value){
		super(value);
	}

	/**
	 * For another NotifyingTracePropertyName, the base equals gets that object's getValue() result
	 * rather than the object itself, so the comparison is made on the wrapped key.
	 */
	public boolean equals(Object anObject) {
		if(anObject instanceof NotifyingTracePropertyName) { 
			return super.equals(((NotifyingTracePropertyName)anObject).getValue());
		}
		// Null and objects of any other type are not unwrapped here; the base equals decides.
		return super.equals(anObject);
	}

	/**
	 * Overridden together with equals, but it returns the base hash unchanged.
	 */
	public int hashCode() {
		return super.hashCode();
	}
}
