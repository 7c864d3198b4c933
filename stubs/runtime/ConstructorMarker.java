// Stand-in name for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker (only null is passed).
package runtime;

public final class ConstructorMarker {
    private ConstructorMarker() {}
}
