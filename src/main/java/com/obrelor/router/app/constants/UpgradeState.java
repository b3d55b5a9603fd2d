package com.obrelor.router.app.constants;

/**
 * The steps of a firmware upgrade, in order (FirmwareUpdateActivity keeps the ordinal): looking for
 * a newer firmware, one found, the router preparing, waiting its turn, downloading, downloaded,
 * upgrading (it reboots).
 */
public enum UpgradeState {
	CHECKING,
	CHECKED,
	PREPARING,
	WAITING,
	DOWNLOADING,
	DOWNLOAD_COMPLETED,
	UPGRADE_STARTED
}
