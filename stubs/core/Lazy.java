// Stand-in name for Kotlin's kotlin.Lazy.
package core;

public interface Lazy<T> extends kotlin.Lazy<T> {}
