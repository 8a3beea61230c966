package app.security

/** The session manager's name for [CydatorUtils]. */
typealias CryptoUtils = CydatorUtils
