package flags

/** Gives the current value of a flag. */
interface FlagSource {
    fun get(): Any?
}
