package app.result

// Outcome of an operation; ErrorResult is its failure case.
sealed class Result
