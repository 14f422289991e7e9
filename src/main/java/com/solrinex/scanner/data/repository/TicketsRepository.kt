package com.solrinex.scanner.data.repository

/**
 * Top-level constant, usable in this package without a repository instance.
 */
const val KEY_TIMESTAMP = "timestamp"
