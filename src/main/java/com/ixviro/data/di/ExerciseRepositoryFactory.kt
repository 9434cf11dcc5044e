/*
 * Creates the exercise repository for Koin, resolving its three constructor arguments by type from
 * the given scope.
 */
package com.ixviro.data.di

import com.ixviro.data.repository.ExerciseRepositoryImpl
import com.ixviro.domain.repository.ExerciseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExerciseRepositoryFactory : (Scope, ParametersHolder) -> ExerciseRepository {
  override fun invoke(scope: Scope, it: ParametersHolder): ExerciseRepository {
    scope.apply {
      // Each get() needs a matching Koin definition in the graph, or creating this repository
      // fails.
      return ExerciseRepositoryImpl(
          get(),
          get(),
          get(),
      )
    }
  }
}
