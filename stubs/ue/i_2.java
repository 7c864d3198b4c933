// Stand-in name for Kotlin's kotlin.Lazy.
package ue;

public interface i_2<T> extends kotlin.Lazy<T> {}
