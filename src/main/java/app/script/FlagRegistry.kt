package app.script

/**
 * The app's flag registry: flags() gives the current flag config, created once and cached in
 * AppUtils.cachedConfig.
 */
class FlagRegistry {

    fun flags(): CachedConfig {
        return AppUtils.cachedConfig ?: synchronized(this) {
            AppUtils.cachedConfig ?: CachedConfig().also { AppUtils.cachedConfig = it }
        }
    }

    companion object {
        @JvmField
        val instance = FlagRegistry()
    }
}
