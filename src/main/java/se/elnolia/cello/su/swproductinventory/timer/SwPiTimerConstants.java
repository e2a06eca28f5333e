/*
 * Holds one fixed wait value of 30000 milliseconds and a getter that returns it unchanged.
 */
package se.elnolia.cello.su.swproductinventory.timer;

public class SwPiTimerConstants {

	/**
	 * The default 30 seconds value
	 */
	public static final int SEND_LAST_UPPI_CHANGE_WAIT_VALUE = 30000;
	
	
	/**
	 * Always returns the constant, 30000 ms.
	 */
	public static int getLastUpPiChangeWaitValue() {
		return SEND_LAST_UPPI_CHANGE_WAIT_VALUE;
	}
}
