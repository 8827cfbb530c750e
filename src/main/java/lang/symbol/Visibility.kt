/*
 * Lists four visibility levels: public, protected, internal and private.
 */
package lang.symbol

enum class Visibility { PUBLIC, PROTECTED, INTERNAL, PRIVATE }
