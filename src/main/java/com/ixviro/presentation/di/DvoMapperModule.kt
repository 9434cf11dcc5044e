/*
 * Koin module that registers the presentation-layer mappers, each as a factory, so every injection
 * builds a new instance instead of sharing one singleton.
 */
package com.ixviro.presentation.di

import android.content.Context
import com.ixviro.presentation.feature.activity.ActivityDvoMapper
import com.ixviro.presentation.feature.challenges.ChallengesDvoMapper
import com.ixviro.presentation.feature.comments.NewsCommentDvoMapper
import com.ixviro.presentation.feature.companion.assessment.questionnaire.AssessmentDvoMapper
import com.ixviro.presentation.feature.companion.guide.player.GuidePlayerDvoMapper
import com.ixviro.presentation.feature.companion.plan.PlanDvoMapper
import com.ixviro.presentation.feature.companion.topic.browse.BrowseTopicsDvoMapper
import com.ixviro.presentation.feature.device.manage.ManageDeviceDvoMapper
import com.ixviro.presentation.feature.settings.SettingsDvoMapper
import org.koin.dsl.module

val DvoMapperModule = module {
    // Only the challenges mapper takes a dependency; get resolves Context from the Koin graph, so
    // one must be registered (for example through androidContext) or resolution fails when this
    // mapper is injected.
    factory { ChallengesDvoMapper(get<Context>()) }
    factory { ActivityDvoMapper() }
    factory { SettingsDvoMapper() }
    factory { ManageDeviceDvoMapper() }
    factory { NewsCommentDvoMapper() }
    factory { AssessmentDvoMapper() }
    factory { GuidePlayerDvoMapper() }
    factory { BrowseTopicsDvoMapper() }
    factory { PlanDvoMapper() }
}
