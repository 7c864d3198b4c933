// Stand-in name for Kotlin's String.take, called as clip(text, n).
package text

fun clip(s: String, n: Int): String = s.take(n)
