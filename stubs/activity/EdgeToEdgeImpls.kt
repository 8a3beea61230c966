// Stand in for androidx.activity's per-API-level edge-to-edge implementations (package-private
// there: EdgeToEdgeApi30, EdgeToEdgeApi29, EdgeToEdgeApi28, EdgeToEdgeApi26, EdgeToEdgeBase).
package activity

class EdgeToEdgeApi30 : EdgeToEdgeImpl("EdgeToEdgeApi30")
class EdgeToEdgeApi29 : EdgeToEdgeImpl("EdgeToEdgeApi29")
class EdgeToEdgeApi28 : EdgeToEdgeImpl("EdgeToEdgeApi28")
class EdgeToEdgeApi26 : EdgeToEdgeImpl("EdgeToEdgeApi26")
class EdgeToEdgeBase : EdgeToEdgeImpl("EdgeToEdgeBase")
