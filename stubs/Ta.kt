// Expo modules host stand-in: an async function.
package Ta

class f_2(val name: String, private val types: Array<fb.b_2>, private val body: (Array<Any?>, Ka.u_2) -> Unit) {
  fun call(values: List<Any?>, promise: Ka.u_2) =
    body(Array(types.size) { types[it].convert(values.getOrNull(it)) }, promise)
}
