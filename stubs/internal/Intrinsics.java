// Stand-in name for Kotlin's kotlin.jvm.internal.Intrinsics (shares runtime.ObjectUtils).
package internal;

public class Intrinsics extends runtime.ObjectUtils {}
