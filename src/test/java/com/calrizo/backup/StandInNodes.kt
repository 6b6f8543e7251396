package com.calrizo.backup

import stubserver.CloudServer

/** "parent/name" of every file and folder in the stand-in's store (package-private, read here). */
fun CloudServer.nodePaths(): List<String> = nodes().let { nodes ->
    val names = nodes.associate { it.field("id") to it.field("name") }
    nodes.filter { it.field("deleted") == false }.map { "${names[it.field("parentId")]}/${it.field("name")}" }
}

/** The whole path of every file and folder in the stand-in's store, e.g. ".../Mobile backup/Phone/images/a.jpg". */
fun CloudServer.filePaths(): List<String> = nodes().let { nodes ->
    val byId = nodes.associateBy { it.field("id") }
    nodes.filter { it.field("deleted") == false }
        .map { node -> generateSequence(node) { byId[it.field("parentId")] }.map { it.field("name") }.toList().reversed().joinToString("/") }
}

/** The id of the stand-in's folder or file named [name]. */
fun CloudServer.nodeId(name: String) = nodes().first { it.field("name") == name && it.field("deleted") == false }.field("id") as String

private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun CloudServer.nodes(): List<Any> {
    return synchronized(store) { (store.field("nodes") as Map<*, *>).values.filterNotNull() }
}
