// Stands in for Tink's KeyTypeManager description: the key manager class, the primitives it
// makes and its key material type.
package registry

class PrimitiveRegistration(
    val manager: Class<*>,
    val primitives: Array<KeyTypeEntry>,
    val materialType: Int,
)
