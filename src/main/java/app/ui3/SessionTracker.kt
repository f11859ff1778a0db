package app.ui3

import app.rating.SessionCountStorage

/**
 * Counts the app's runs. The main screen calls recordSession on every resume; only the first call
 * in a process counts, so one run of the app adds one to the stored run count.
 */
class SessionTracker(private val storage: SessionCountStorage) {
    private var recorded = false

    fun recordSession() {
        if (recorded) {
            return
        }
        recorded = true
        storage.incrementRunCount()
    }
}
