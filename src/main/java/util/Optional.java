/*
 * Holds a possibly null value and treats null as absence: of(null) and empty() compare equal, and
 * orElse returns the fallback for either.
 */
package util;

public final class Optional<T> {

    public final T value;

    public Optional() {
        this.value = null;
    }

    /**
     * Accepts null without complaint, which NumberParser uses to signal a failed parse.
     */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>();
    }
    public T orElse(T otherValue) {
        return value != null ? value : otherValue;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Optional<?> optional = (Optional<?>) o;
        // Two instances match on value equality, and two absent values match each other.
        return value != null ? value.equals(optional.value) : optional.value == null;
    }

    @Override public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Optional{");
        sb.append("value=").append(value);
        sb.append('}');
        return sb.toString();
    }

    public Optional(T value) {
        this.value = value;
    }
}
