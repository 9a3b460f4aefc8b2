// Stand-in for ironSource mediation SDK (com.ironsource.sdk:mediationsdk is not served by Maven Central); nothing loads or shows.
package com.ironsource.mediationsdk.model

/**
 * Empty, unlike ironSource's Placement with name and reward.
 */
class Placement
