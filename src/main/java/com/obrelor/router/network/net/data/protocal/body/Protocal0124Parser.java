/*
 * Holds auto-upgrade settings: an enable flag plus start and end times, in private fields with
 * plain getters and setters. The flag starts false and both times start null.
 */
package com.obrelor.router.network.net.data.protocal.body;

public class Protocal0124Parser extends BaseProtoBufParser {
    private boolean autoUpgradeEnabled;
    /**
     * Times are kept as strings in whatever form callers supply; nothing here parses or checks
     * them.
     */
    private String autoUpgradeStartTime;
    private String autoUpgradeEndTime;

    public boolean isAutoUpgradeEnabled() {
        return autoUpgradeEnabled;
    }

    public void setAutoUpgradeEnabled(boolean autoUpgradeEnabled) {
        this.autoUpgradeEnabled = autoUpgradeEnabled;
    }

    public String getAutoUpgradeStartTime() {
        return autoUpgradeStartTime;
    }

    public void setAutoUpgradeStartTime(String autoUpgradeStartTime) {
        this.autoUpgradeStartTime = autoUpgradeStartTime;
    }

    public String getAutoUpgradeEndTime() {
        return autoUpgradeEndTime;
    }

    public void setAutoUpgradeEndTime(String autoUpgradeEndTime) {
        this.autoUpgradeEndTime = autoUpgradeEndTime;
    }
}
