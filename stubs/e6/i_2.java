// Shrunken name of the Kotlin runtime's null-check helper: hands on to kotlin.jvm.internal.Intrinsics.
package e6;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each method passes its arguments straight to the matching Kotlin Intrinsics call.
 */
public final class i_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void n(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
