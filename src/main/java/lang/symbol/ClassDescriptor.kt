/*
 * Describes a class symbol: its type parameters, its inner flag and its enclosing classifier.
 */
package lang.symbol

interface ClassDescriptor : Symbol
{
    val parameters: List<TypeParameter>
    val isInner: Boolean
    val outer: Classifier?
}
