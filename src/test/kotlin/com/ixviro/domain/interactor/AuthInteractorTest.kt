package com.ixviro.domain.interactor

import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.testing.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Signing in through the program's own wiring (App's Koin modules, NetworkModule's ApiV3Service)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthInteractorTest {

    @get:Rule
    val backend = BackendRule()

    private val koin get() = GlobalContext.get()

    @Test
    fun `sign in stores a session and loads the member`() = runBlocking {
        koin.get<AuthInteractor>().signIn("alice@example.com", "Walk2024!")

        assertTrue(koin.get<AuthInteractor>().isSignedIn())
        assertEquals("alice@example.com", koin.get<UserProfileRepository>().getCurrentUser()?.email)
    }

    @Test
    fun `a wrong password is refused and leaves no session`() = runBlocking {
        // signIn is expected to throw; reaching fail means the wrong password was accepted.
        try {
            koin.get<AuthInteractor>().signIn("alice@example.com", "wrong")
            fail("signed in with a wrong password")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
        }
        assertFalse(koin.get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `an expired token is refreshed and the call goes through`() = runBlocking {
        koin.get<AuthInteractor>().signIn("alice@example.com", "Walk2024!")
        val sessions = koin.get<SessionRepository>()
        val first = sessions.apiV3Token
        backend.server.expireAccessTokens()

        // With alwaysFetch set, the call is expected to reach the server carrying the expired
        // token.
        val user = koin.get<UserProfileRepository>().getUser(alwaysFetch = true)

        assertEquals("alice@example.com", user.email)
        // A changed token shows that a refresh happened rather than the old token being reused.
        assertNotEquals(first, sessions.apiV3Token)
    }
}
