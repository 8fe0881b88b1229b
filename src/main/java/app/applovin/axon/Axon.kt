package app.applovin.axon

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The module's side of the ad service: it keeps what the app hands it. */
object Axon {
  var sdkKey: String? = null
  var testDevices = emptyList<String>()
  var deepLink: Uri? = null
  val events = ArrayList<Pair<String, Map<String, Any?>>>()

  fun initialize(context: Context?, sdkKey: String, testDevices: List<String>, promise: Ka.u_2) {
    this.sdkKey = sdkKey
    this.testDevices = testDevices
    promise.resolve(null)
  }

  /** A null intent, or one without data, changes nothing. */
  fun handleIntent(context: Context?, intent: Intent?) {
    intent?.data?.let { deepLink = it }
  }

  fun track(context: Context?, eventName: String, params: Map<String, Any?>) {
    events.add(eventName to params)
  }
}
