/*
 * Creates the notifications repository for Koin by passing three dependencies resolved from the
 * scope to the notification repository implementation.
 */
package com.ixviro.data.di

import com.ixviro.data.repository.NotificationRepositoryImpl
import com.ixviro.domain.repository.NotificationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsRepositoryFactory : (Scope, ParametersHolder) -> NotificationsRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): NotificationsRepository {
    scope.apply {
      // Each get() is resolved by the declared type of the constructor parameter in the same
      // position.
      return NotificationRepositoryImpl(
          get(),
          get(),
          get()
      )
    }
  }
}
