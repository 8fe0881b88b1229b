// Stand-in for Play services' advertising ID client, which no registry serves: the ID is a UUID
// made on the first call and kept in SharedPreferences.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
  class Info(val id: String?)

  fun getAdvertisingIdInfo(context: Context): Info {
    val prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE)
    val id = prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
    return Info(id)
  }
}
