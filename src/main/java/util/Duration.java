/*
 * Wraps a whole-second count with factory methods, minute and second additions and a checked
 * conversion to milliseconds. The plus methods return a new Duration, and equals and hashCode
 * compare only the second count.
 */
package util;

import java.io.Serializable;

public final class Duration  implements Serializable {

    public long durationInSec;
    public static final Duration ZERO = new Duration(0);

    public Duration() {}

    /**
     * Multiplies two longs and throws ArithmeticException when the true product does not fit,
     * which toMillis relies on.
     */
    public static long multiplyExact(long x, long y) {
        long r = x * y;
        long ax = Math.abs(x);
        long ay = Math.abs(y);
        // When both magnitudes fit in 31 bits the product stays below 2^62, so no check is needed;
        // Math.abs(Long.MIN_VALUE) stays negative and so always takes the checked path.
        if (((ax | ay) >>> 31 != 0)) {
            // Some bits greater than 2^31 that might cause overflow
            // Check the result using the divide operator
            // and check for the special case of Long.MIN_VALUE * -1
            if (((y != 0) && (r / y != x)) ||
                    (x == Long.MIN_VALUE && y == -1)) {
                throw new ArithmeticException("long overflow");
            }
        }
        return r;
    }


    public static Duration ofHours(Long hours) {
        // Plain multiplication with no overflow check, e.g. 2 hours gives 7200 seconds; a null
        // hours throws NullPointerException on unboxing.
        long duration = hours * 60L * 60L;
        return new Duration(duration);
    }

    public static Duration ofSeconds(Long durationInSec) {
        return new Duration(durationInSec);
    }

    public long getSeconds() {
        return durationInSec;
    }

    public Duration plusMinutes(Long minutes) {
        long duration = minutes * 60L;
        return new Duration(getSeconds() + duration);
    }

    public long toMillis() {
        return multiplyExact(this.durationInSec, 1000L);
    }

    public Duration plusSeconds(Long sec) {
        return new Duration(getSeconds() + sec);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Duration duration = (Duration) o;
        return durationInSec == duration.durationInSec;
    }

    @Override public int hashCode() {
        // Folds the high and low 32 bits together, the same way Long.hashCode does.
        return (int) (durationInSec ^ (durationInSec >>> 32));
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Duration{");
        sb.append("durationInSec=").append(durationInSec);
        sb.append('}');
        return sb.toString();
    }

    public Duration(long durationInSec) {
        this.durationInSec = durationInSec;
    }
}
