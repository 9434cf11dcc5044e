/*
 * Adds no state or logic of its own beyond BaseViewModel.
 */
package com.ixviro.presentation.feature.challenges.create.stepGoal

import com.ixviro.presentation.base.BaseViewModel

class CreateChallengeStepViewModel : BaseViewModel()
