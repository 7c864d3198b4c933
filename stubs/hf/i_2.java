// Machine-made name of Kotlin's kotlin.jvm.internal.Intrinsics: hands on to runtime.ObjectUtils.
package hf;

import runtime.ObjectUtils;

public class i_2 {
    public static boolean a(Object x, Object y) { return ObjectUtils.areEqual(x, y); }
    public static void c(Object o) { ObjectUtils.checkNotNull(o); }
    public static void d(Object o, String expression) { ObjectUtils.checkNotNullExpressionValue(o, expression); }
    public static void e(Object o, String name) { ObjectUtils.checkNotNullParameter(o, name); }
    public static String k(String a, Object b) { return ObjectUtils.stringPlus(a, b); }
    public static void q(String name) { ObjectUtils.throwUninitializedPropertyAccessException(name); }
}
