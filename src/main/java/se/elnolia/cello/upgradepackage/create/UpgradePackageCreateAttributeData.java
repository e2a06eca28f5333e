/*
 * Carries the attribute values for creating an upgrade package MO: a label, an FTP server address,
 * a control file path on that server, a user identifier and password, two event settings and a
 * one-click flag. The constructor sets every field, and the fields stay public, so callers may
 * also read or change them directly.
 */
package se.elnolia.cello.upgradepackage.create;

public class UpgradePackageCreateAttributeData
{
  public String userLabel = null;
  public String ftpServerIP_Address = null;
  public String ucfPathOnFtpServer = null;
  public String userIdentifier = null;
  public String userPassword = null;
  /**
   * The initial values here are always overwritten by the constructor, which is the only one.
   */
  public int sendEvents = 0;
  public int maxTimeBetweenUpgradeEvents = 1;
  public boolean isOneClickUpgrade = false;

  public UpgradePackageCreateAttributeData(String anUserLabel, String anFtpServerIP_Address, String anUcfPathOnFtpServer,
			String anUserIdentifier, String anUserPassword,  int sendEvents,
			int maxTimeBetweenUpgradeEvents, boolean isOneClickUpgrade  )
  {
    this.userLabel = anUserLabel;
    this.ftpServerIP_Address = anFtpServerIP_Address;
    this.ucfPathOnFtpServer = anUcfPathOnFtpServer;
    this.userIdentifier = anUserIdentifier;
    this.userPassword = anUserPassword;
    this.sendEvents = sendEvents;
    this.maxTimeBetweenUpgradeEvents = maxTimeBetweenUpgradeEvents;
    this.isOneClickUpgrade = isOneClickUpgrade;
  }
  
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("\n\tuserLabel: ").append(this.userLabel);
    sb.append("\n\tftpServerIP_Address: ").append(this.ftpServerIP_Address);
    sb.append("\n\tucfPathOnFtpServer: ").append(this.ucfPathOnFtpServer);
    sb.append("\n\tuserIdentifier: ").append(this.userIdentifier);
    // The password field is never appended; the fixed mask is printed in its place.
    sb.append("\n\tuserPassword: ").append("****");
    sb.append("\n\tsendEvents: ").append(this.sendEvents);
    sb.append("\n\tmaxTimeBetweenUpgradeEvents: ").append(this.maxTimeBetweenUpgradeEvents);
    sb.append("\n\tisOneClickUpgrade: ").append(this.isOneClickUpgrade);
    return(sb.toString());
  }
  
}
