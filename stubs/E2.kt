// Expo modules host stand-in: trace sections.
package E2

import android.os.Trace

object a_2 {
  fun c(name: String) = Trace.beginSection(name)
  fun f() = Trace.endSection()
}
