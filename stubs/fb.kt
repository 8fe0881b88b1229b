// Expo modules host stand-in: argument types and their shared cache.
package fb

import kotlin.reflect.KType

class b_2(val type: KType, val converters: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun convert(value: Any?): Any? = if (value is Map<*, *>) fa.b_2(value as Map<String, Any?>) else value
}

class c_2 {
  object a_5 {
    private val cache = HashMap<Pair<Any, Boolean>, Any>()
    fun a(): Map<Pair<Any, Boolean>, Any> = cache
  }
}
