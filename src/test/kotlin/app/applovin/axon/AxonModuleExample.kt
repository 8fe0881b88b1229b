/*
 * Launches an activity from a deep link under Robolectric, builds the module definition against
 * it, fires its lifecycle listeners and calls its functions, then prints each resolved value and
 * the state the Axon object kept. The helpers reach listeners and functions straight from the
 * definition's maps, so no host is needed.
 */
package app.applovin.axon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

fun launchedBy(link: String): Activity = Robolectric.buildActivity(Activity::class.java, view(link)).setup().get()

/**
 * The context defaults to the activity; passing null lets a test run the module with no context
 * while the activity stays available.
 */
fun definitionFor(activity: Activity, context: Context? = activity) =
  AxonModule().apply { appContext = Wa.b_2({ context }, { activity }) }.definition()

/**
 * getValue throws if the module registered no listener for the event.
 */
fun Wa.e_2.fire(event: Ra.f_2, payload: Any? = null) = listeners.getValue(event).fire(payload)

/** Calls a function as the host does and gives what its promise resolved. */
fun Wa.e_2.call(name: String, vararg values: Any?): Any? {
  // This sentinel tells a promise that never resolved apart from one resolved with null.
  var resolved: Any? = "unresolved"
  functions.getValue(name).call(values.toList()) { resolved = it }
  return resolved
}

@RunWith(RobolectricTestRunner::class)
class AxonModuleExample {
  @Test
  fun run() {
    val definition = definitionFor(launchedBy("axon://launch?campaign=winter"))
    definition.fire(Ra.f_2.MODULE_CREATE)
    definition.fire(Ra.f_2.ACTIVITY_ENTERS_FOREGROUND)
    definition.fire(Ra.f_2.ON_NEW_INTENT, view("axon://offer/42"))
    println("module ${definition.name}, initialize: " + definition.call("initialize", "key-123", listOf("dev-a", "dev-b")))
    // The key 7 is not a String, and the tests expect that entry to be dropped before Axon sees
    // the params.
    println("track: " + definition.call("track", "buy", mapOf("items" to listOf(mapOf("id" to "hat", 7 to "x")))))
    println("track: " + definition.call("track", "open", null))
    // Two calls show that the ID stays the same between calls.
    repeat(2) { println("advertising ID: " + definition.call("getAdvertisingIdentifier")) }
    println("Axon: ${Axon.sdkKey} ${Axon.testDevices} ${Axon.deepLink} ${Axon.events}")
  }
}
