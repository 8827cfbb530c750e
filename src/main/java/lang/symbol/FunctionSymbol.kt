package lang.symbol

/**
 * Callable symbol; flags mirror Kotlin function modifiers, with isSuspend overriding AdCallback's.
 */
interface FunctionSymbol<out R> : AdCallback<R>, Function<R> {
    val isOperator: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    override val isSuspend: Boolean
    val isExternal: Boolean
}
