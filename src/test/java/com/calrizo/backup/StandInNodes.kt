package com.calrizo.backup

import stubserver.CloudServer

/** "parent/name" of every file and folder in the stand-in's store (package-private, read here). */
fun CloudServer.nodePaths(): List<String> {
    fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    val nodes = synchronized(store) { (store.field("nodes") as Map<*, *>).values.toList() }
    val names = nodes.associate { it!!.field("id") to it.field("name") }
    return nodes.filter { it!!.field("deleted") == false }.map { "${names[it!!.field("parentId")]}/${it.field("name")}" }
}
