// Expo modules host stand-in: type descriptors, each the class it describes.
package Wb

object s_2 {
  val l: Class<*> = String::class.java
  fun i(type: Class<*>, nullable: Boolean, arguments: List<Class<*>>, upperBound: Class<*>?) = type
  fun h(type: Class<*>, nullable: Boolean, upperBound: Class<*>?) = type
}
