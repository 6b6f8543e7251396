package coroutines.context

/** A named marker value, compared by identity. */
internal class ThreadSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
