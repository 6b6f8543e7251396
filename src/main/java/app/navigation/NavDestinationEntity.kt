/*
 * A serializable navigation destination that is identified by its id alone.
 */
package app.navigation

import java.io.Serializable

data class NavDestinationEntity(
    val id: Int,
    val title: String,
    val icon: Int
) : Serializable {
    // Equality and hash code depend on the id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != NavDestinationEntity::class.java) return false

        other as NavDestinationEntity
        return id == other.id
    }

    override fun hashCode(): Int {
        // The id itself is the hash, which stays consistent with equals comparing only id.
        return id
    }
}
