/*
 * Parses server JSON with a Gson built in the test and checks four things: quoted and null numbers
 * in a step record, three date spellings that land on one instant, dates parsed at the same time
 * on several threads that stay with their own input, and a user reply mapped to today's steps.
 * Each test goes from a JSON string through gson.fromJson, and the last one also goes through
 * UserV3ModelMapper.
 */
package com.ixviro.data.network.serializers

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.ixviro.data.network.model.v3.dto.StepDataDto
import com.ixviro.data.network.model.v3.dto.UserDto
import com.ixviro.data.network.model.v3.mapper.PrimitiveV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.UserV3ModelMapper
import com.ixviro.presentation.utils.gson.BooleanTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerReplyParsingTest {

    /**
     * The long, int and boolean adapters are registered for the primitive types, so they apply to
     * non-null Kotlin Long, Int and Boolean fields. The single-word keys below map unchanged under
     * the underscore naming policy.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(Date::class.java, DateSerializer())
        .registerTypeAdapter(java.lang.Long.TYPE, LongTypeAdapter())
        .registerTypeAdapter(Integer.TYPE, IntTypeAdapter())
        .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
        .setLenient()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /**
     * Reads fields in UTC, so the hour checks do not depend on the machine's default zone.
     */
    private fun utc(date: Date) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = date }

    @Test
    fun `step data reply reads quoted and null numbers and a noon time`() {
        val dto = gson.fromJson(
            """{"activities":"3","created":"2024-05-01 12:30:00","steps":null}""",
            StepDataDto::class.java
        )

        assertEquals(3L, dto.activities)
        // A JSON null for a primitive long field is expected to come out as 0.
        assertEquals(0L, dto.steps)
        val created = utc(dto.created)
        assertEquals(12, created.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, created.get(Calendar.MINUTE))
    }

    @Test
    fun `dates in each server format read the same moment`() {
        // These are the same instant written three ways: 06:05 PM in the 12-hour form is 18:05.
        val formats = listOf("2024-05-01@18:05:00", "2024-05-01 18:05:00", "May 01, 2024 06:05:00 PM")
        val moments = formats.map { gson.fromJson(""""$it"""", Date::class.java) }

        assertEquals(1, moments.toSet().size)
        assertEquals(18, utc(moments[0]).get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun `replies parsed at once on several threads read their own dates`() {
        val pool = java.util.concurrent.Executors.newFixedThreadPool(8)
        // Days cycle from 1 to 28: index 0 gives 2024-05-01, index 27 gives 28, and index 28 wraps
        // back to 01.
        val days = (0 until 2000).map { "2024-05-%02d 18:05:00".format(it % 28 + 1) }
        // All 2000 parses are submitted before any result is read, so they overlap on the eight
        // threads while the results stay in input order.
        val read = days.map { day -> pool.submit<Date> { gson.fromJson(""""$day"""", Date::class.java) } }
            .map { it.get() }
        pool.shutdown()

        assertEquals((0 until 2000).map { it % 28 + 1 }, read.map { utc(it).get(Calendar.DAY_OF_MONTH) })
    }

    @Test
    fun `a user reply reads today's steps, and an empty count as 0`() {
        val mapper = UserV3ModelMapper(PrimitiveV3ModelMapper())
        fun stepsToday(text: String) = mapper.toDomain(
            gson.fromJson("""{"walkData":{"todaysStepsAndActivities":"$text"}}""", UserDto::class.java)
        ).totalStepsToday

        // The grouping comma is dropped, so 12,345 becomes 12345.
        assertEquals(12345L, stepsToday("12,345"))
        assertEquals(0L, stepsToday(""))
    }
}
