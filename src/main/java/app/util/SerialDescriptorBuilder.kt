/*
 * Gathers element metadata for a serial descriptor in four parallel lists, one entry per element
 * in the order added, while a set of names rejects duplicates.
 */
package app.util

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Collects the names, descriptors, annotations and optionality of the elements of a serial descriptor.
 */
class SerialDescriptorBuilder(
    val serialName: String
) {
    val elementNames: ArrayList<String> = ArrayList()
    /**
     * Only detects duplicates; elementNames keeps the order.
     */
    val elementNameSet: HashSet<String> = HashSet()
    val elementDescriptors: ArrayList<SerialDescriptor> = ArrayList()
    val elementAnnotations: ArrayList<List<Annotation>> = ArrayList()
    val elementOptionals: ArrayList<Boolean> = ArrayList()

    fun addElement(
        name: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation> = emptyList(),
        optional: Boolean = false
    ) {
        // The name check runs first, so a duplicate throws IllegalArgumentException before any
        // list grows, which keeps all four lists the same length.
        require(elementNameSet.add(name)) {
            "Element with name '$name' is already registered in $serialName"
        }
        elementNames.add(name)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionals.add(optional)
    }
}
