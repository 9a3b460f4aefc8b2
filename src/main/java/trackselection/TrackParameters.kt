/*
 * Track-selection settings as a fixed value plus a builder that edits a copy.
 * TrackParametersBuilder starts from existing parameters, and TrackParameters(builder) takes a
 * snapshot of the builder's current state.
 */
package trackselection

// A player's track selection settings: the track types with overrides, the disabled types and the ignored text flags.
class TrackParameters(builder: TrackParametersBuilder) {
    /**
     * toSet copies the set, so later builder edits leave these parameters unchanged.
     */
    val overriddenTypes: Set<Int> = builder.overriddenTypes.toSet()
    val disabledTypes: Set<Int> = builder.disabledTypes.toSet()
    val ignoredTextFlags: Int = builder.ignoredTextFlags
}

// Changes a copy of track selection settings.
class TrackParametersBuilder(parameters: TrackParameters) {
    /**
     * toMutableSet copies the set, so edits here never reach the parameters the builder started
     * from.
     */
    val overriddenTypes = parameters.overriddenTypes.toMutableSet()
    val disabledTypes = parameters.disabledTypes.toMutableSet()
    var ignoredTextFlags = parameters.ignoredTextFlags

    /**
     * Removing a type that has no override does nothing.
     */
    fun clearOverridesOfType(type: Int) {
        overriddenTypes.remove(type)
    }

    /**
     * Enabling a type that is not disabled does nothing.
     */
    fun enableTrackType(type: Int) {
        disabledTypes.remove(type)
    }
}
