package com.calrizo.backup

import stubserver.CloudServer

/** "parent/name" of every file and folder in the stand-in's store (package-private, read here). */
fun CloudServer.nodePaths(): List<String> = nodes().let { nodes ->
    val names = nodes.associate { it.field("id") to it.field("name") }
    nodes.filter { it.field("deleted") == false }.map { "${names[it.field("parentId")]}/${it.field("name")}" }
}

/** The id of the stand-in's folder or file named [name]. */
fun CloudServer.nodeId(name: String) = nodes().first { it.field("name") == name && it.field("deleted") == false }.field("id") as String

private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun CloudServer.nodes(): List<Any> {
    return synchronized(store) { (store.field("nodes") as Map<*, *>).values.filterNotNull() }
}
