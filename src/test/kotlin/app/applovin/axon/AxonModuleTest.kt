/*
 * Checks each module function and lifecycle listener against what the shared Axon object recorded.
 * Axon keeps its state across tests, so each check reads state set just before it, through
 * events.last() or a reset deepLink, and never a full history.
 */
package app.applovin.axon

import android.content.Intent
import android.net.Uri
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AxonModuleTest {
  /**
   * JUnit makes a new instance for each test, so each test gets a fresh definition but shares
   * Axon.
   */
  private val definition = definitionFor(launchedBy("axon://launch"))

  @Test
  fun initializeKeepsKeyAndDevices() {
    assertNull(definition.call("initialize", "key", listOf("a")))
    assertEquals("key" to listOf("a"), Axon.sdkKey to Axon.testDevices)
  }

  @Test
  fun trackHandsOnConvertedParams() {
    // The entry keyed 2 must vanish, while the nested map under "m" passes through whole.
    assertNull(definition.call("track", "buy", mapOf("l" to listOf(mapOf("id" to "x", 2 to "y", "m" to mapOf("k" to 3))))))
    assertEquals("buy" to mapOf("l" to listOf(mapOf("id" to "x", "m" to mapOf("k" to 3)))), Axon.events.last())
    // Null params must arrive as an empty map.
    assertNull(definition.call("track", "open", null))
    assertEquals("open" to emptyMap<String, Any?>(), Axon.events.last())
  }

  @Test
  fun intentsReachAxon() {
    for (event in listOf(Ra.f_2.MODULE_CREATE, Ra.f_2.ACTIVITY_ENTERS_FOREGROUND)) {
      // Clearing the link first proves that this event set it.
      Axon.deepLink = null
      definition.fire(event)
      assertEquals(Uri.parse("axon://launch"), Axon.deepLink)
    }
    definition.fire(Ra.f_2.ON_NEW_INTENT, view("axon://new"))
    definition.fire(Ra.f_2.ON_NEW_INTENT, Intent())
    assertEquals(Uri.parse("axon://new"), Axon.deepLink)
  }

  @Test
  fun advertisingIdentifierIsAKeptUuid() {
    val id = definition.call("getAdvertisingIdentifier") as String
    // The round trip through UUID rejects any string that is not in canonical UUID form.
    assertEquals(id, UUID.fromString(id).toString())
    assertEquals(id, definition.call("getAdvertisingIdentifier"))
    // With a null context, the ID must resolve to null.
    assertNull(definitionFor(launchedBy("axon://launch"), null).call("getAdvertisingIdentifier"))
  }
}
