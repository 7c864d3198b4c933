// Machine-made name of Dagger's dagger.internal.DoubleCheck (a = provider): hands on to it.
package oe;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class c_2 {
    private c_2() {}

    public static <T> te.a_2<T> a(te.a_2<T> delegate) {
        Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }
}
