// Stand-in name for Kotlin's kotlin.jvm.internal.StringCompanionObject.
package internal;

public final class StringCompanionObject {
    public static final StringCompanionObject INSTANCE = new StringCompanionObject();

    private StringCompanionObject() {}
}
