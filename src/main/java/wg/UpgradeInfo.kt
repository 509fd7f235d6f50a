package wg

/** The package the upgrade module downloads: i50.UpdateInfo under the name the upgrade contract uses. */
typealias UpgradeInfo = i50.UpdateInfo
