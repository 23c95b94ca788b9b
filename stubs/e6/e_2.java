// Shrunken name of the Kotlin runtime's default-constructor marker, used only as a parameter type.
package e6;

public final class e_2 {
}
