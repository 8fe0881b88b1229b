// Expo modules host stand-in: arguments read by key.
package fa

class b_2(private val values: Map<String, Any?>) {
  fun c() = values.keys
  fun a(key: String) = values[key]
}
