// Stand-in name for Kotlin's kotlin.Lazy.
package runtime;

public interface Lazy<T> extends kotlin.Lazy<T> {}
