// Stand-in name for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker (only null is passed).
package hf;

public final class ConstructorMarker {
    private ConstructorMarker() {}
}
