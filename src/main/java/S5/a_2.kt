package S5

// Turns a value into what is sent: used to encode events to bytes.
interface a_2 {
    fun apply(o1: Any?): Any
}
