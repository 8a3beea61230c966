/*
 * An empty final subclass of Variant that adds no members.
 */
package app.variants;

import base.Variant;

public final class PlaceholderVariantA extends Variant {}
