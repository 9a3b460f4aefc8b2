// Stand-in for the Google Mobile Ads mediation adapter base (play-services-ads is not served by Maven Central); none is ever made.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
