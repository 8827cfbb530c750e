/*
 * A property symbol read with no arguments, through get or by calling it.
 */
package lang.symbol

interface ValueAccessor<out V> : PropertySymbol<V>, () -> V
{
    fun get(): V
}
