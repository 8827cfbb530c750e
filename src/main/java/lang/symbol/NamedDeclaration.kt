/*
 * A declaration that is also a symbol and a classifier, with a display name.
 */
package lang.symbol

interface NamedDeclaration<Id> : Declaration, Symbol, Classifier {
    val displayName: String
}
