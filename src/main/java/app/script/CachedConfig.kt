package app.script

/** A cached flag config; currentValue() reads the value last set. */
class CachedConfig {
    @Volatile
    var value: Any? = null

    fun currentValue(): Any? = value
}
