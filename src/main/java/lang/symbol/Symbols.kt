/*
 * Marker interfaces used for symbol lookup. Only CallableSymbol has a member, which tells whether
 * the callable suspends, and both generic interfaces are covariant in what they produce.
 */
package lang.symbol

/** A program element that can be looked up. */
interface Symbol

/** A class-like symbol, the outer of an inner class. */
interface Classifier

/** A declared element. */
interface Declaration

/** A type parameter of a class. */
interface TypeParameter

/** A callable symbol returning R. */
interface CallableSymbol<out R> {
    val isSuspend: Boolean
}

/** A symbol that yields a value V. */
interface PropertySymbol<out V>
