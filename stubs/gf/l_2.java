// Machine-made name of Kotlin's kotlin.jvm.functions.Function1 (h = invoke).
package gf;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    Object h(Object p);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P p) { return (R) h(p); }
}
