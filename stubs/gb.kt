// Expo modules host stand-in: type helpers.
package gb

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class d_2(val classifierNamed: KClassifier?, provider: () -> KType) : KType by provider()

object h_2 {
  fun a(descriptor: Class<*>): KClassifier = descriptor.kotlin
}

object g_2 {
  fun c(type: KType): KType = type
}
