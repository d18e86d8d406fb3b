/*
 * Rewarded-interstitial variant of BaseFacebookAd. It passes the configuration, load callback and
 * ProfileInstallerCallback unchanged to the base constructor, and overrides only the ad experience
 * type, returning the rewarded-interstitial value.
 */
package app.ads.facebook;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import app.ui.support.ProfileInstallerCallback;

public final class FacebookRewardedInterstitialAd extends BaseFacebookAd {
  @Override
  public final AdExperienceType getAdExperienceType() {
    return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
  }

  public FacebookRewardedInterstitialAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, ProfileInstallerCallback profileInstallerCallback) {
    super(mediationRewardedAdConfiguration, mediationAdLoadCallback, profileInstallerCallback);
  }
}
