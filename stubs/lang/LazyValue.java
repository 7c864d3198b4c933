// Stand-in name for Kotlin's kotlin.Lazy.
package lang;

public interface LazyValue<T> extends kotlin.Lazy<T> {}
