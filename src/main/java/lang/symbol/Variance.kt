/*
 * Lists the three variance kinds a type parameter can take: invariant, in and out.
 */
package lang.symbol

enum class Variance { INVARIANT, IN, OUT }
