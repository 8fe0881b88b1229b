// Expo modules host stand-in: lifecycle events and their listeners.
package Ra

enum class f_2 { MODULE_CREATE, ACTIVITY_ENTERS_FOREGROUND, ON_NEW_INTENT }

open class a_2(val event: f_2, private val body: (Any?) -> Unit) {
  fun fire(payload: Any? = null) = body(payload)
}

@Suppress("UNCHECKED_CAST")
class d_2<T>(event: f_2, body: (T) -> Unit) : a_2(event, { body(it as T) })
