// Stand-in name for Kotlin's kotlin.Unit (final, so this only holds its instance).
package ue;

public final class v_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private v_2() {}
}
