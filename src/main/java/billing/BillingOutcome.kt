package billing

// The outcome of a billing call: its response code (0 = ok) and message.
class BillingOutcome(@JvmField val code: Int, @JvmField val message: String)
