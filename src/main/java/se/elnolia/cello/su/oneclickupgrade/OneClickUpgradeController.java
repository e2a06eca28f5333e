package se.elnolia.cello.su.oneclickupgrade;

import se.elnolia.cello.configurationversion.service.ServiceController;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceSubType;
import se.elnolia.cello.su.extsuif.configurationversion.service.ServiceType;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageHandlerException;
import se.elnolia.cello.su.upgradedbstorage.UpgradeDB_StorageUtil;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.UpgradeTraceHandler;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.util.library.Lib;

/**
 * In a One-Click-Upgrade a chain of action calls will be done towards the
 * UpgradePackage MO.
 * 
 */
public class OneClickUpgradeController implements Runnable, Resource {

	/** Stage: UP-creation is ready, start installation. */
	public static final int CREATE_FINISHED = 1;
	/** Stage: UP installation is ready, start upgrade (reboot). */
	public static final int INSTALL_FINISHED = 2;
	/** Stage: Upgrade initiated, confirm the upgrade. */
	public static final int UPGRADE_AWAITING_CONFIRMATION = 3;

	/**
	 * This information makes it possible to determine from which activity that
	 * the controller should initiate the new action on the MO.
	 */
	private int myStage = -1;

	/** Holds the information for the associated transaction. */
	private Coordinator myCoordinator = null;

	/** Holds the information for the UP MO that will be handled. */
	private UpgradePackageMoImpl myUP_Mo = null;

	/**
	 * In a One-Click-Upgrade a chain of action calls will be done towards the
	 * UpgradePackage MO. This constructor sets the objects attributes and
	 * register a resource which will be called by the transaction coordinator
	 * during the commit and rollback step.
	 * 
	 * @param aStage
	 *            the stage that the controller shall continue with when this
	 *            object is instantiated.
	 * @param anUP_Mo
	 *            is the UpgradePackage MO that shall be handled for this
	 *            One-Click-Upgrade.
	 * @param aCoordinator
	 *            is the coordinator that is related to the associated
	 *            transaction.
	 * @throws MoAccessException
	 *             if an InactiveTransactionException is caught when registering
	 *             the resource.
	 */
	public OneClickUpgradeController(int aStage, UpgradePackageMoImpl anUP_Mo,
			Coordinator aCoordinator) throws MoAccessException {
		// Trace level 20 guards building the debug text so the string is only made when that level
		// is on.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"OneClickUpgradeController(int aStage, Coordinator aCoordinator)",
					"aStage: " + aStage + "\n\taCoordinator: "
							+ SuLib.toString(aCoordinator));
		}
		myStage = aStage;
		myUP_Mo = anUP_Mo;
		// Registration comes last so that stage and MO are set before the coordinator can call
		// commit or rollback.
		registerResource(aCoordinator);
	}

	/**
	 * In a One-Click-Upgrade a chain of action calls will be done towards the
	 * UpgradePackage MO. This constructor is called to take over control for
	 * the continued chain of actions towards the UP MO. The UP MO instance must
	 * have been taken from DB_Storage handling and not from MO registry.
	 */
	public OneClickUpgradeController(int aStage, UpgradePackageMoImpl anUP_Mo) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"OneClickUpgradeController(int aStage, Coordinator aCoordinator)",
					"aStage: " + aStage + "\n\tanUP_Mo: " + anUP_Mo);
		}
		// No coordinator is saved here, so commit and rollback on this instance do nothing; the
		// chain is continued with initiateThread.
		myStage = aStage;
		myUP_Mo = anUP_Mo;
	}

	/**
	 * This is a helper method. Used when a new thread shall be initiated from
	 * another thread.
	 */
	public void initiateThread() {
		(new Thread(this, OneClickUpgradeController.class.getSimpleName()))
				.start();
	}

	/**
	 * The resource will be required by the transaction coordinator when the
	 * MO-operation is ready.
	 * 
	 * @param key
	 *            is the associated Coordinator key.
	 * @throws MoAccessException
	 *             if an InactiveTransactionException is caught when registering
	 *             the resource.
	 */
	private synchronized void registerResource(Coordinator key)
			throws MoAccessException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "registerResource(Coordinator key)",
					"\n\tkey: " + Lib.toString(key));
		}
		// A controller can join only one transaction; a second registration while one is pending
		// is refused rather than replacing the saved coordinator.
		if (myCoordinator != null)
			throw new TransactionRequiredException();

		myCoordinator = key;

		try {
			myCoordinator.registerResource(this);
		} catch (InactiveTransactionException e) {
			UpgradeTrace
					.error(getClass(),
							"registerResource(Coordinator key)",
							"InactiveTransactionException caught when trying to register a resource in a transaction.\n\tkey: "
									+ Lib.toString(key), e);
			throw new TransactionRequiredException();
		}
	}

	/**
	 * This method will be called by the transaction coordinator when the
	 * transaction is committed. It starts the thread that continues the
	 * One-Click-Upgrade chain.
	 */
	public void commit() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "commit()");
		}

		// The coordinator field doubles as a "pending" flag: only a controller built with a
		// coordinator and not yet committed or rolled back starts the chain, so a repeated commit
		// cannot start a second thread.
		if (myCoordinator != null) {
			(new Thread(this, OneClickUpgradeController.class
					.getSimpleName())).start();
			// Cleared after starting the thread so that a later rollback or commit on this object
			// is ignored.
			myCoordinator = null;
		} else {
			Trace.info(getClass(), "commit()",
					"No transaction saved so this commit is ignored (not expected)");
		}
	}

	/**
	 * This method is only here due to the implementation of the Resource
	 * interface. It always votes OK.
	 * 
	 * @return true = voting OK.
	 */
	public boolean prepare() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "prepare()");
		}
		// Always votes yes, so this resource never blocks the transaction.
		return true;
	}

	/**
	 * This method will be called by the transaction coordinator if there has
	 * been problems with the operation or if a client has prevented the
	 * operation from continuing.
	 */
	public void rollback() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "rollback()");
		}

		// Cleanup happens only for a controller still holding a transaction; one built without a
		// coordinator never reaches this branch.
		if (myCoordinator != null) {
			// Releases the createUP lock so that a new UP creation can be requested after the
			// cancelled one.
			UpgradeCoordinator.instance().unlock(ServiceSubType.createUP);
			try {
				// Removing the stored One-Click-Upgrade identity keeps isOneClickUpgrade from
				// matching the rolled-back UP later.
				UpgradeDB_StorageUtil.removeOneClickUpgrade();
			} catch (UpgradeDB_StorageHandlerException e) {
				Trace.error(getClass(), "rollback()",
						"Exception caught when removing, one click-upgrade from DB");
			}

			Trace.info(
					getClass(),
					"rollback()",
					"One-Click-Upgrade cancelled since the transaction for the creation of the UP MO has been rolled back."
							+ "\n\tmyCoordinator: "
							+ SuLib.toString(myCoordinator));
			// Cleared last so the trace above can still print the coordinator.
			myCoordinator = null;
		} else {
			Trace.info(getClass(), "rollback",
					"No transaction saved so this rollback is ignored (not expected)");
		}
	}

	/**
	 * The thread invocation will start this call.
	 */
	public void run() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "run()");
		}

		try {
			if (myStage == CREATE_FINISHED) {
				// Starts the installation of the Upgrade Package Mo.
				Trace.log1(getClass(), "run()",
						"Continues with installation of the Upgrade Package Mo.");

				// Flag set before installation starts; the catch below clears it again if any
				// stage fails.
				UpgradeTraceHandler.instance().getTraceInfoData().setOneClickUpgrade(true);

				// The service type is switched to install before the action is called, matching
				// the activity about to run.
				ServiceController.instance().swapTo(
						ServiceType.SystemUpgrade, ServiceSubType.install);

				myUP_Mo.actionNonBlockingInstall(null, true);

			} else if (myStage == INSTALL_FINISHED) {
				// Waits 1000 ms so that the cleanup from the new MO
				// installation is finished before the upgrade is started.
				Trace
						.log1(getClass(), "run()",
								"Waits 1000 ms for the installation to clean up before continuing with the upgrade.");
				// Fixed delay of 1000 ms; nothing checks that cleanup actually finished.
				TimeHandler.sleep(1000);

				ServiceController.instance().swapTo(
						ServiceType.SystemUpgrade, ServiceSubType.upgrade);

				myUP_Mo.actionRebootNodeUpgrade(null, true);

			} else if ((myStage == UPGRADE_AWAITING_CONFIRMATION)) {
				// The last stage needs no service swap and no flag change; success leaves the
				// One-Click-Upgrade flag as it was.
				myUP_Mo.actionConfirmUpgrade(null);

			} else {
				Trace.info(getClass(), "run()",
						"Unexpected stage value received (ignored)");
			}

		} catch (Throwable e) {
			Trace.error(getClass(), "run()",
					"Throwable caught when requesting for upgrade, one click-upgrade is aborted");
			UpgradeTraceHandler.instance().getTraceInfoData().setOneClickUpgrade(false);
		}
	}

	/**
	 * This method decides if the upgrade cycle is part of a One-Click-Upgrade
	 * chain of activities. Currently there can only be one outstanding
	 * One-Click-Upgrade activity at the same time and the identity is stored in
	 * the OneClickUpgradeDB Storage.
	 * 
	 * @param aProdNo
	 *            is the product number, like CXP1231141.
	 * @param aRev
	 *            is the revision, like R10F.
	 * @return true = This activity is part of One-Click-Upgrade activity.
	 */
	public static boolean isOneClickUpgrade(String aProdNo, String aRev)
			throws UpgradeDB_StorageHandlerException {
		if (Trace.valid(OneClickUpgradeController.class, 20)) {
			Trace
					.debug(
							OneClickUpgradeController.class,
							20,
							"isOneClickUpgrade(String aProdNo, String aRev)",
							"aProdNo: "
									+ aProdNo
									+ "\n\taProdRev: "
									+ aRev
									+ "\n\tUpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductNumber(): "
									+ UpgradeDB_StorageUtil
											.getOneClickUpgradeUP_ProductNumber()
									+ "\n\tUpgradeDB_StorageUtil.getOneClickUpgradeUP_ProductRevision(): "
									+ UpgradeDB_StorageUtil
											.getOneClickUpgradeUP_ProductRevision());
		}

		boolean theIsOneClickUpgrade = false;

		// Both product number and revision must match the single stored entry. A null argument
		// throws NullPointerException; a null stored value just gives false.
		if (aProdNo.equals(UpgradeDB_StorageUtil
				.getOneClickUpgradeUP_ProductNumber())
				&& aRev.equals(UpgradeDB_StorageUtil
						.getOneClickUpgradeUP_ProductRevision())) {
			theIsOneClickUpgrade = true;
		}

		if (Trace.valid(OneClickUpgradeController.class, 20)) {
			Trace.debug(OneClickUpgradeController.class, 20,
					"isOneClickUpgrade(String aProdNo, String aRev)",
					"RETURNS - theIsOneClickUpgrade: " + theIsOneClickUpgrade);
		}

		return theIsOneClickUpgrade;
	}
}
