package factory

/** Creates a new instance each time it is called. */
interface InstanceFactory {
    fun create(): Any
}
