package labels

/** A named label. */
class Label(val name: String) {
    override fun toString(): String = name
}
