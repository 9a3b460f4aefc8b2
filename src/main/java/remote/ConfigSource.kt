package remote

/**
 * Where the billing helper's settings come from.
 */
class ConfigSource
