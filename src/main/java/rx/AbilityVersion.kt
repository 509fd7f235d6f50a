package rx

/** The version of the ability module that reports carry: the app's version name. */
object AbilityVersion {
    @JvmStatic
    fun getVersion(): String = Starter.appContext?.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName
    } ?: ""
}
