// Stands in for androidx.navigation's NavBackStackEntry, NavDestination and NavViewModelStoreProvider under the names the code gives them.
package viewstate

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry

typealias NavDestination = androidx.navigation.NavDestination

typealias NavViewModel = androidx.navigation.NavViewModelStoreProvider
