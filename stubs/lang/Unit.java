// Stand-in name for Kotlin's kotlin.Unit (final, so this only holds its instance).
package lang;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {}
}
