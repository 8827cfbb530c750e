package lang.symbol

/**
 * Named declaration that also exposes a displayName string.
 */
interface NamedDeclaration<Id> : Declaration, Symbol, AdBase {
    val displayName: String
}
