// Expo modules host stand-in: the promise.
package Ka

fun interface u_2 {
  fun resolve(value: Any?)
}
