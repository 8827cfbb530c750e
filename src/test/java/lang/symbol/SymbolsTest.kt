/*
 * Shows that the symbol interfaces can be implemented from Kotlin: a ValueAccessor returning 7, an
 * Invokable that adds two ints and carries an operator-flagged bound accessor, and an inner
 * ClassDescriptor with no outer classifier. Putting accessor and plus in one list of
 * PropertySymbol<Any> compiles only if both types are subtypes of it.
 */
package lang.symbol

import org.junit.Assert.assertEquals
import org.junit.Test

class SymbolsTest {

    @Test
    fun symbolTypesCanBeImplemented() {
        val accessor = object : ValueAccessor<Int> {
            override fun get() = 7
            override fun invoke() = get()
        }
        val plus = object : Invokable<Int, Int, Int> {
            override fun get(d: Int, e: Int) = d + e
            override fun invoke(d: Int, e: Int) = get(d, e)
            override val accessor = object : Invokable.BoundInvokable<Int, Int, Int> {
                override val isOperator = true
                override val isInfix = false
                override val isInline = false
                override val isSuspend = false
                override val isExternal = false
                override fun invoke(d: Int, e: Int) = d + e
            }
        }
        val inner = object : ClassDescriptor {
            override val parameters = emptyList<TypeParameter>()
            override val isInner = true
            override val outer: Classifier? = null
        }
        val values: List<PropertySymbol<Any>> = listOf(accessor, plus)

        assertEquals(7, accessor())
        // plus(2, 3) calls invoke, which goes through get to give 5; the bound accessor computes
        // the same sum by itself.
        assertEquals(5, plus(2, 3))
        assertEquals(5, plus.accessor(2, 3))
        assertEquals(true, inner.isInner && values.size == 2)
    }
}
