// Expo modules host stand-in: the module types.
package Wa

import android.app.Activity
import android.content.Context

class b_2(private val context: () -> Context?, private val activity: () -> Activity?) {
  fun A() = context()
  fun a() = activity()
}

abstract class c_2 {
  lateinit var appContext: b_2
  abstract fun definition(): e_2
}

class d_2(val module: c_2) {
  private var name = ""
  private val listeners = HashMap<Ra.f_2, Ra.a_2>()
  private val functions = HashMap<String, Ta.f_2>()
  fun r(name: String) { this.name = name }
  fun v() = listeners
  fun k() = functions
  fun m(): Any? = null
  fun t() = e_2(name, listeners, functions)
}

class e_2(val name: String, val listeners: Map<Ra.f_2, Ra.a_2>, val functions: Map<String, Ta.f_2>)
