/*
 * Tests CanShowRatingUseCase against a fake ConfigurationRepository. Its answers come from each
 * test's arguments, and its counter is a field of the test. With no last-shown date only the first
 * counted call shows the prompt. Within the waiting days nothing shows and nothing is counted;
 * once they have passed, or when zero days are set, the prompt shows; a counter id of zero is
 * refused.
 */
package com.solrino.domain

import com.solrino.domain.repository.ConfigurationRepository
import com.solrino.domain.usecase.CanShowRatingUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

class CanShowRatingUseCaseTest {

    /**
     * The fake returns counter++ as the current count, so the first call sees 0. The tests read
     * the field to learn how many times the use case counted.
     */
    private var counter = 0

    private fun useCase(lastShown: Date?, daysToWait: Int) = CanShowRatingUseCase(
        fake<ConfigurationRepository>(
            "getDaysAmountToShowRatingAgain" to { _ -> daysToWait },
            "getRatingLastShownDate" to { _ -> lastShown },
            "getAndIncrementRatingCounter" to { _ -> counter++ },
        )
    )

    /**
     * daysAgo(29) with 30 days to wait falls inside the waiting window; daysAgo(30) reaches its
     * end.
     */
    private fun daysAgo(days: Long) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))

    @Test
    fun `never shown before, the first count shows the prompt and later counts do not`() = runBlocking {
        val canShow = useCase(lastShown = null, daysToWait = 30)
        assertTrue(canShow.execute(counterId = 1))
        assertFalse(canShow.execute(counterId = 1))
        // Both calls were counted: the first saw 0 and showed the prompt, while the second saw 1
        // and was refused.
        assertEquals(2, counter)
    }

    @Test
    fun `within the waiting days nothing shows and the counter stays`() = runBlocking {
        assertFalse(useCase(lastShown = daysAgo(29), daysToWait = 30).execute(counterId = 1))
        // Inside the window the counter is never asked for.
        assertEquals(0, counter)
    }

    @Test
    fun `once the waiting days have passed, or none are set, the prompt shows`() = runBlocking {
        assertTrue(useCase(lastShown = daysAgo(30), daysToWait = 30).execute(counterId = 1))
        // Reset so that the second case starts from 0, as the first did.
        counter = 0
        assertTrue(useCase(lastShown = daysAgo(0), daysToWait = 0).execute(counterId = 1))
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a counter id must be positive`() {
        runBlocking { useCase(lastShown = null, daysToWait = 0).execute(counterId = 0) }
    }
}
