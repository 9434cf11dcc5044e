package com.ixviro.presentation

import androidx.test.core.app.ApplicationProvider
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.splash.SplashViewModel
import com.ixviro.testing.BackendRule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner

/**
 * App starts Koin with every module the program has: each repository, interactor and view model
 * that a screen asks for resolves, all its constructor arguments included.
 */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `every definition of the started app resolves`() {
        ApplicationProvider.getApplicationContext<App>()
        val koin = GlobalContext.get()
        val unresolved = koin.instanceRegistry.instances.values
            .map { it.beanDefinition }
            .distinct()
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                    .exceptionOrNull()
                    ?.let { generateSequence(it) { e -> e.cause }.last() }
                    ?.takeUnless { it.isScreenParameter() || it.isHealthConnectMissing() }
                    ?.let { "${definition.primaryType.simpleName}: $it" }
            }
        assertTrue(unresolved.joinToString("\n"), unresolved.isEmpty())
        assertNotNull(koin.get<SplashViewModel>())
        assertNotNull(koin.get<AuthInteractor>())
    }

    /** A view model that its screen builds with a parameter (a date, a metric, its launcher). */
    private fun Throwable.isScreenParameter() = this is NoParameterFoundException || this is DefinitionParameterException ||
        this is NoBeanDefFoundException && message.orEmpty().contains("Launcher'")

    /** The Health Connect client refuses to start where the device has no Health Connect. */
    private fun Throwable.isHealthConnectMissing() =
        this is UnsupportedOperationException && stackTrace.any { it.className.startsWith("androidx.health") }
}
