/*
 * Stores a two-argument function cast to FunctionReference; other functions throw
 * ClassCastException.
 */
package app.core

import kotlin.jvm.internal.FunctionReference

class CallableHolder(function: (Any, Any) -> Any?) {
    val function: FunctionReference = function as FunctionReference
}
