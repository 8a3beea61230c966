// Stands in for Tink's KeyTypeManager.PrimitiveFactory entry: a primitive class and its factory id.
package registry

class KeyTypeEntry(val primitive: Class<*>, val id: Int)
