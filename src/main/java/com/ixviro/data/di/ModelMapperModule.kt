/*
 * Registers the data layer's model mappers with Koin so callers can obtain them by type instead of
 * constructing them. Every entry is a factory, so each injection builds a fresh mapper; mappers
 * that need another mapper receive it through get(), which Koin resolves by constructor parameter
 * type when the outer mapper is created.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.ArticleCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.DailyContentCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.GuideCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.PlanCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.QuestionnaireCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.StrategyCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.TopicCompanionModelMapper
import com.ixviro.data.network.model.companion.mapper.WorkshopCompanionModelMapper
import com.ixviro.data.network.model.v3.mapper.ActivitySpecificationV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.AppVersionStatusV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.CompetitionV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MemberV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MetricRangesV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MoodValuesV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.NotificationV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.PrimitiveV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.ProgramInfoV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.StepDataV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.TeamV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.UserV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.WellnessTipV3ModelMapper
import com.ixviro.data.sync.googleFit.GoogleFitModelMapper
import org.koin.dsl.module

/**
 * Declaration order in this block does not matter, because Koin resolves get() only when a
 * definition is requested. That lets a factory reference a mapper declared below it, as
 * UserV3ModelMapper does with PrimitiveV3ModelMapper.
 */
val ModelMapperModule = module {
    factory { GoogleFitModelMapper() }

    factory { MoodValuesV3ModelMapper() }

    // Depends on PrimitiveV3ModelMapper
    factory {
        UserV3ModelMapper(
            get()
        )
    }

    factory { StepDataV3ModelMapper() }

    // Since this is a factory rather than a single, each mapper that depends on it gets its own
    // instance instead of a shared one.
    factory { PrimitiveV3ModelMapper() }

    // Depends on PrimitiveV3ModelMapper
    factory {
        TeamV3ModelMapper(get())
    }

    factory { JournalV3ModelMapper() }

    factory { WellnessTipV3ModelMapper() }

    factory { ActivitySpecificationV3ModelMapper() }

    // Depends on UserV3ModelMapper
    factory {
        MemberV3ModelMapper(
            get()
        )
    }

    factory { CompetitionV3ModelMapper() }

    factory { NotificationV3ModelMapper() }

    factory { MetricRangesV3ModelMapper() }

    factory { ProgramInfoV3ModelMapper() }

    // Companion mappers.
    factory { QuestionnaireCompanionModelMapper() }
    factory { PlanCompanionModelMapper() }
    factory { WorkshopCompanionModelMapper() }
    // The one constructor argument is resolved by type from the graph. If no definition of that
    // type is registered, Koin throws when this mapper is first requested, not when the module
    // loads.
    factory { DailyContentCompanionModelMapper(get()) }

    factory { GuideCompanionModelMapper() }
    factory { StrategyCompanionModelMapper() }
    factory { TopicCompanionModelMapper() }
    factory { ArticleCompanionModelMapper() }
    factory { AppVersionStatusV3ModelMapper() }
}
