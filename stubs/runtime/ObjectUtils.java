// Stand-in name for Kotlin's kotlin.jvm.internal.Intrinsics: every member hands on to it.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public class ObjectUtils {
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
    public static void checkNotNull(Object o) { Intrinsics.checkNotNull(o); }
    public static void checkNotNullExpressionValue(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void checkNotNullParameter(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    /**
     * This method and the next three are names that Intrinsics does not have, and they forward to
     * its parameter or expression null checks.
     */
    public static void checkParameterNotNull(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    public static void checkExpressionNotNull(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void checkNotNullValue(Object o, String expression) { Intrinsics.checkNotNullExpressionValue(o, expression); }
    public static void requireParam(Object o, String name) { Intrinsics.checkNotNullParameter(o, name); }
    public static String stringPlus(String a, Object b) { return Intrinsics.stringPlus(a, b); }
    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
    public static void throwUninitializedProperty(String name) { Intrinsics.throwUninitializedProperty(name); }
    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
