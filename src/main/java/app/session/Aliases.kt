package app.session

/** The entitlement token under the name the entitlement states import. */
typealias SessionToken = model.SessionToken
