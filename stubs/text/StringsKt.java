// Stand-in name for Kotlin's kotlin.text.StringsKt (shares text.StringExtensionsKt).
package text;

public final class StringsKt extends StringExtensionsKt {}
