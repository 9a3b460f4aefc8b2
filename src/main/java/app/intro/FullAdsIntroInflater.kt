/*
 * Names the inflate-function shape that returns the ad-item binding used by the full-ad intro
 * page.
 */
package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.AdItemBinding as FragmentFullAdsIntroBinding

private typealias FullAdsIntroInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentFullAdsIntroBinding
