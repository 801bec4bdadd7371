package unnamed

/** Marks a model whose kotlinx serializer is written by hand and reached through its `Companion.serializer()`. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class dn1
