package app.functional

// A function from one value to another.
interface Mapper : com.google.common.base.Function<Any?, Any?>
