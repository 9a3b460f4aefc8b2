package D5

// The shared callback class under its compiled name.
typealias a_2 = app.interop.CallbackAdapter
