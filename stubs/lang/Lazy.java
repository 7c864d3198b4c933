// Stand-in name for Kotlin's kotlin.Lazy.
package lang;

public interface Lazy<T> extends kotlin.Lazy<T> {}
