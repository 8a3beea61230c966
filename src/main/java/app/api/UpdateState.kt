package app.api

/** State of the app's update check. */
interface UpdateState
