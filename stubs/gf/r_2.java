// Machine-made name of Kotlin's kotlin.jvm.functions.Function4 (p = invoke).
package gf;

import kotlin.jvm.functions.Function4;

public interface r_2 extends Function4 {
    Object p(Object a, Object b, Object c, Object d);

    @Override
    default Object invoke(Object a, Object b, Object c, Object d) { return p(a, b, c, d); }
}
