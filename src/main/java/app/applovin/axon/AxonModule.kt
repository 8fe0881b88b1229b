/*
 * Defines a module that connects native calls to Axon. It exposes three callable functions:
 * initialize, track and getAdvertisingIdentifier. It also hands intents to Axon.handleIntent when
 * the module is created, when an activity comes to the foreground, and on each new intent. Most
 * handlers get their context from findApplicationContext. The track parameters are flattened into
 * plain HashMaps and lists by argumentsToMap and convertValue before they reach Axon.
 */
package app.applovin.axon

import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.reflect.typeOf

class AxonModule : Wa.c_2() {
  
  /**
   * Tries appContext.A() first and falls back to appContext.a(). When neither yields a context it
   * returns null, and callers pass that null on to Axon unchanged.
   */
  private fun findApplicationContext(): Context? {
    val reactContext = appContext.A()
    if (reactContext != null) {
      val applicationContext = reactContext.applicationContext
      if (applicationContext != null) {
        return applicationContext
      }
    }
    
    val activity = appContext.a()
    if (activity != null) {
      return activity.applicationContext
    }
    
    return null
  }
  
  /**
   * Recurses through nested values. For a map like {"a":1, 2:"x"} only the "a" entry survives,
   * because non-String keys are dropped. Lists keep their order and length, and other values pass
   * through as they are.
   */
  private fun convertValue(value: Any?): Any? {
    return when (value) {
      is fa.b_2 -> argumentsToMap(value)
      is Map<*, *> -> {
        val result = HashMap<Any?, Any?>()
        for ((k, v) in value) {
          val keyString = k as? String
          if (keyString != null) {
            result[keyString] = convertValue(v)
          }
        }
        result
      }
      is List<*> -> value.map { convertValue(it) }
      else -> value
    }
  }
  
  /**
   * A null argument gives an empty map rather than null, so Axon.track always receives a map.
   */
  private fun argumentsToMap(arguments: fa.b_2?): HashMap<String, Any?> {
    val result = HashMap<String, Any?>()
    if (arguments != null) {
      for (key in arguments.c()) {
        result[key] = convertValue(arguments.a(key))
      }
    }
    return result
  }
  
  override fun definition(): Wa.e_2 {
    // The section opened here is closed in the finally block, so it ends even if building the
    // definition throws.
    val sectionName = "${javaClass}.ModuleDefinition"
    E2.a_2.c("[ExpoModulesCore] $sectionName")
    try {
      val builder = Wa.d_2(this)
      builder.r("VpdAppLovinAxon")
      
      builder.v().put(Ra.f_2.MODULE_CREATE, Ra.a_2(Ra.f_2.MODULE_CREATE) {
        val ctx = findApplicationContext()
        val activity = appContext.a()
        Axon.handleIntent(ctx, activity?.intent)
      })
      
      // Argument converters are taken from the shared cache, else built for the parameter type
      val initializeConverters = builder.m()
      // Looks for a cached converter keyed by class and nullable flag. On a miss it builds one; if
      // the typed form throws, runCatching yields null and the plain typeOf form is used instead.
      val sdkKeyType = (fb.c_2.a_5.a()[Pair(String::class, false)] as fb.b_2?) ?: fb.b_2(
        runCatching { gb.d_2(gb.h_2.a(Wb.s_2.l)) { typeOf<String>() } }.getOrNull()
          ?: gb.g_2.c(typeOf<String>()),
        initializeConverters
      )
      val testDevicesType = (fb.c_2.a_5.a()[Pair(List::class, false)] as fb.b_2?) ?: fb.b_2(
        runCatching {
          gb.d_2(gb.h_2.a(Wb.s_2.i(List::class.java, false, listOf(Wb.s_2.l), null))) { typeOf<List<String>>() }
        }.getOrNull()
          ?: gb.g_2.c(typeOf<List<String>>()),
        initializeConverters
      )
      // Arguments arrive by position in the order of the type array: the SDK key at 0 and the test
      // devices at 1. The promise is not settled here; it goes to Axon.initialize.
      builder.k().put("initialize", Ta.f_2("initialize", arrayOf(sdkKeyType, testDevicesType)) { args: Array<Any?>, promise: Ka.u_2 ->
        val sdkKey = args[0] as String
        @Suppress("UNCHECKED_CAST")
        val testDevices = args[1] as List<String>
        val ctx = findApplicationContext()
        Axon.initialize(ctx, sdkKey, testDevices, promise)
      })
      
      // Uses the same handling as module creation, so the activity's current intent is passed
      // again each time it returns to the foreground.
      builder.v().put(Ra.f_2.ACTIVITY_ENTERS_FOREGROUND, Ra.a_2(Ra.f_2.ACTIVITY_ENTERS_FOREGROUND) {
        val ctx = findApplicationContext()
        val activity = appContext.a()
        Axon.handleIntent(ctx, activity?.intent)
      })
      
      // Listen for onNewIntent calls
      builder.v().put(Ra.f_2.ON_NEW_INTENT, Ra.d_2(Ra.f_2.ON_NEW_INTENT) { intent: Intent ->
        val ctx = findApplicationContext()
        Axon.handleIntent(ctx, intent)
      })
      
      val trackConverters = builder.m()
      val eventNameType = (fb.c_2.a_5.a()[Pair(String::class, false)] as fb.b_2?) ?: fb.b_2(
        runCatching { gb.d_2(gb.h_2.a(Wb.s_2.l)) { typeOf<String>() } }.getOrNull()
          ?: gb.g_2.c(typeOf<String>()),
        trackConverters
      )
      // This converter is registered as nullable, so the params argument may be null.
      val paramsType = (fb.c_2.a_5.a()[Pair(fa.b_2::class, true)] as fb.b_2?) ?: fb.b_2(
        runCatching { gb.d_2(gb.h_2.a(Wb.s_2.h(fa.b_2::class.java, true, null))) { typeOf<fa.b_2?>() } }.getOrNull()
          ?: gb.g_2.c(typeOf<fa.b_2?>()),
        trackConverters
      )
      builder.k().put("track", Ta.f_2("track", arrayOf(eventNameType, paramsType)) { args: Array<Any?>, promise: Ka.u_2 ->
        val eventName = args[0] as String
        val params = args[1] as fa.b_2?
        val ctx = findApplicationContext()
        Axon.track(ctx, eventName, argumentsToMap(params))
        // Resolves right after Axon.track returns, with no value from it.
        promise.resolve(null)
      })
      
      // Takes only the first context source, with no activity fallback. A missing context or any
      // exception from the lookup resolves with null instead of rejecting.
      builder.k().put("getAdvertisingIdentifier", Ta.f_2("getAdvertisingIdentifier", emptyArray<fb.b_2>()) { _: Array<Any?>, promise: Ka.u_2 ->
        val ctx = appContext.A()?.applicationContext
        val adIdentifier: String? = if (ctx != null) {
          try {
            AdvertisingIdClient.getAdvertisingIdInfo(ctx).id
          } catch (e: Exception) {
            null
          }
        } else {
          null
        }
        promise.resolve(adIdentifier)
      })
      
      return builder.t()
    } finally {
      E2.a_2.f()
    }
  }
  
}
