/*
 * Points ApiClient at StandInServer with a fixed user_id default parameter, then calls AppBootTask
 * twice inside runBlocking. Only the first response counts the user as new, so the order of the
 * two calls matters.
 */
package app.repository

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.AppBootResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import testsupport.StandInServer

/** A repository call of the app's own (the /app/boot call) through ApiClient to the stand-in. */
class AppBootTaskTest {
    @Test
    fun bootComesBackFromTheStandInAndCountsTheUserAsNewOnlyOnce() = runBlocking {
        ApiClient.defaultBasePath = StandInServer.start()
        ApiClient.defaultParams["user_id"] = "4242"
        val boot: suspend () -> AppBootResponse = { (AppBootTask(1, null) as suspend () -> Any?).invoke() as AppBootResponse }
        val first = boot()
        assertEquals("success", first.status)
        assertEquals(0, first.responseCode)
        assertEquals(1, first.isNewUser)
        // The same user_id on a second boot comes back with isNewUser 0.
        assertEquals(0, boot().isNewUser)
    }
}
