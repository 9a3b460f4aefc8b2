package adunits

// A loaded ad unit (banner or native).
class LoadedUnit
