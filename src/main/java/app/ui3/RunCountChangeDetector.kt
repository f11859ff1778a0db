package app.ui3

import app.rating.SessionCountStorage

/**
 * Lets a promo dialog show at most once per run: the count is recorded when one is shown, and
 * hasCountChanged stays false until the next run moves the stored run count.
 */
class RunCountChangeDetector(private val storage: SessionCountStorage) {
    private var recordedCount: Int? = null

    fun hasCountChanged(): Boolean = storage.runCount != recordedCount

    fun recordCount() {
        recordedCount = storage.runCount
    }
}
