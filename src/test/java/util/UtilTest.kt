/*
 * Tests pin util edge cases: Optional of null equals empty and takes the fallback, Duration sums
 * units and throws ArithmeticException when milliseconds overflow, and NumberParser gives the
 * caller's default for text it cannot parse.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilTest {

    @Test
    fun optionalTreatsNullAsEmpty() {
        assertEquals("fallback", Optional.of<String>(null).orElse("fallback"))
        assertEquals("value", Optional.of("value").orElse("fallback"))
        assertEquals(Optional.empty<String>(), Optional.of<String>(null))
    }

    @Test
    fun durationAddsUpWholeSecondsAndChecksOverflow() {
        // 1 hour, 1 minute and 1 second make 3,600 + 60 + 1 = 3,661 seconds, which is 3,661,000
        // milliseconds.
        assertEquals(3_661_000L, Duration.ofHours(1L).plusMinutes(1L).plusSeconds(1L).toMillis())
        assertEquals(Duration.ofSeconds(60L), Duration.ZERO.plusMinutes(1L))
        try {
            // 10^16 seconds times 1,000 is 10^19 ms, above Long.MAX_VALUE of about 9.22 × 10^18.
            // If no exception comes, the AssertionError below escapes the catch and fails the
            // test.
            Duration.ofSeconds(10_000_000_000_000_000L).toMillis()
            throw AssertionError("no overflow")
        } catch (expected: ArithmeticException) {
        }
    }

    @Test
    fun numberParserFallsBackOnWhatDoesNotParse() {
        assertEquals(12, NumberParser.toIntegerOrDefault(" 12 ", 0))
        assertEquals(5, NumberParser.toIntegerOrDefault("1.5", 5))
        assertEquals(7L, NumberParser.toLongOrDefault("", 7L))
        assertEquals(-0.5, NumberParser.toDoubleOrDefault("-.5", 0.0), 0.0)
        assertEquals(0.0, NumberParser.toDoubleOrDefault("1.2.3", 0.0), 0.0)
        assertTrue(NumberParser.isNumeric("1.2.3"))
        assertFalse(NumberParser.isNumeric(null))
        assertFalse(NumberParser.isNumeric("12a"))
        // digits beyond the type's range
        assertEquals(0, NumberParser.toIntegerOrDefault("3000000000", 0))
        assertEquals(7L, NumberParser.toLongOrDefault("99999999999999999999", 7L))
    }
}
