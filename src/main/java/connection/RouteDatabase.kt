package connection

import okhttp3.Route

class RouteDatabase {
    /**
     * Insertion-ordered set; adding a route already recorded leaves it unchanged. All access
     * synchronizes on this instance.
     */
    private val failedRoutes = LinkedHashSet<Route>()

    @Synchronized fun removeFailedRoute(route: Route) {
        failedRoutes.remove(route)
    }

    /** Records [failedRoute] as a failed route.  */
    @Synchronized fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    /** Returns true if [route] is recorded as a failed route.  */
    @Synchronized fun containsFailedRoute(route: Route): Boolean {
        return route in failedRoutes
    }
}
