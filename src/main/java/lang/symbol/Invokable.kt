/*
 * A property symbol read with two arguments, through get or by calling it. It also exposes a bound
 * accessor function.
 */
package lang.symbol

interface Invokable<in D, in E, out V>: PropertySymbol<V>, (D,
        E) -> V {
    fun get(d: D, e: E): V

    val accessor: BoundInvokable<D, E, V>

    interface BoundInvokable<in D, in E, out V>: FunctionSymbol<V>,
            (D, E) -> V
}
