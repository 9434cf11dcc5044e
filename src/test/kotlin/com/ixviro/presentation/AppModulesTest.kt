package com.ixviro.presentation

import androidx.test.core.app.ApplicationProvider
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.splash.SplashViewModel
import com.ixviro.testing.BackendRule
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
            .filter { it.primaryType.simpleName !in takesParameters }
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                    .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: $it" }
            }
        assert(unresolved.isEmpty()) { unresolved.joinToString("\n") }
        assertNotNull(koin.get<SplashViewModel>())
        assertNotNull(koin.get<AuthInteractor>())
    }

    private val takesParameters = setOf<String>()
}
