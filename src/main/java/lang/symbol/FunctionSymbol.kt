package lang.symbol

/**
 * Callable symbol; flags mirror Kotlin function modifiers, with isSuspend overriding CallableSymbol's.
 */
interface FunctionSymbol<out R> : CallableSymbol<R>, Function<R> {
    val isOperator: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    override val isSuspend: Boolean
    val isExternal: Boolean
}
