// Stand in for androidx.activity's per-API-level edge-to-edge implementations (package-private
// there: EdgeToEdgeApi30, EdgeToEdgeApi29, EdgeToEdgeApi28, EdgeToEdgeApi26, EdgeToEdgeBase).
package activity

import anchor.PageAnchor

class EdgeToEdgeApi30 : PageAnchor("EdgeToEdgeApi30")
class EdgeToEdgeApi29 : PageAnchor("EdgeToEdgeApi29")
class EdgeToEdgeApi28 : PageAnchor("EdgeToEdgeApi28")
class EdgeToEdgeApi26 : PageAnchor("EdgeToEdgeApi26")
class EdgeToEdgeBase : PageAnchor("EdgeToEdgeBase")
