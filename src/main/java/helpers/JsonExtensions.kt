package helpers

import com.google.gson.Gson

/**
 * The JSON text of this object, as Gson writes it.
 */
fun Any.toJson(): String = Gson().toJson(this)
