package se.elnolia.cello.su.xmlparser.backuprestore;

/**
 * Keeps the name of the backup/restore file that is being read, so that the parser can name it in
 * its reports.
 */
public class BackupRestoreDataHandler {

	private static final BackupRestoreDataHandler theInstance = new BackupRestoreDataHandler();

	/**
	 * One name for the whole JVM, shared by every reader.
	 */
	private String myCurrentFileName = null;

	private BackupRestoreDataHandler() {
	}

	/**
	 * The one handler.
	 */
	public static BackupRestoreDataHandler instance() {
		return theInstance;
	}

	/**
	 * Sets the name of the file that is read next.
	 */
	public synchronized void setCurrentFileName(final String aFileName) {
		// The next file replaces the name; null clears it.
		myCurrentFileName = aFileName;
	}

	/**
	 * The name of the file being read, or null.
	 */
	public synchronized String getCurrentFileName() {
		return myCurrentFileName;
	}
}
