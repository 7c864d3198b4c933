// Stand-in name for Kotlin's kotlin.Lazy.
package stdlib;

public interface Lazy<T> extends kotlin.Lazy<T> {}
