// Stand-in name for Kotlin's kotlin.jvm.internal.Intrinsics (shares runtime.ObjectUtils).
package internal;

public class ObjectUtils extends runtime.ObjectUtils {}
