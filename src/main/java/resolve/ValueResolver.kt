package resolve

/** Resolves a named value to its replacement, or null when there is none. */
interface ValueResolver {
    fun resolve(name: String, value: String): String?
}
