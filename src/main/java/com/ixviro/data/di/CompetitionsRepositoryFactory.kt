/*
 * Creates the competitions repository for Koin, resolving all four constructor arguments of the
 * implementation from the scope it receives.
 */
package com.ixviro.data.di

import com.ixviro.data.repository.CompetitionsRepositoryImpl
import com.ixviro.domain.repository.CompetitionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompetitionsRepositoryFactory : (Scope, ParametersHolder) -> CompetitionsRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): CompetitionsRepository {
    // The scope is the receiver here, so each bare get() below infers its type from its
    // constructor slot.
    scope.apply {
      return CompetitionsRepositoryImpl(
          get(),
          get(),
          get(),
          get()
      )
    }
  }
}
