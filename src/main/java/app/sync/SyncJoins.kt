package app.sync

import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.vpn2.switchRemoteAccess
import app.vpn2.switchThreatProtection

/*
 * The Settings view model's actions under the names its files call them, on the holders the DI
 * fills for them.
 */

/** Remote access on or off (SyncRefresher): the remote-access switch use case. */
suspend fun ConfigProvider.setEnabled(enabled: Boolean) = switchRemoteAccess(enabled, this)

/** Threat protection on or off (SyncSettingsWriter): the threat-protection switch use case. */
suspend fun DatabaseDao.setEnabled(enabled: Boolean) = switchThreatProtection(enabled, this)
