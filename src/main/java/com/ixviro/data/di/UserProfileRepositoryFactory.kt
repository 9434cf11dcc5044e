/*
 * Creates the user profile repository for Koin, supplying all seven constructor arguments of the
 * implementation through typed lookups on the given scope.
 */
package com.ixviro.data.di

import com.ixviro.data.repository.UserProfileRepositoryImpl
import com.ixviro.domain.repository.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileRepositoryFactory : (Scope, ParametersHolder) -> UserProfileRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): UserProfileRepository {
    scope.apply {
      // Changing the type of any constructor parameter changes which definition the matching get()
      // fetches.
      return UserProfileRepositoryImpl(
          get(),
          get(),
          get(),
          get(),
          get(),
          get(),
          get(),
      )
    }
  }
}
