// Stand-in for Play Billing's internal log-event helper (folded by the shrinker into
// billinglogs.LogEvents): failure(reason, operation, result) makes the "API call failed" event.
package billinglogs;

import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

import playbilling.BillingResponse;

public final class LogEvents {
    private LogEvents() {
    }

    public static zzfb failure(int reason, int operation, BillingResponse result) {
        zzfh details = zzfj.zzv();
        details.zzj(result.code);
        details.zzi(result.message);
        details.zzk(reason);
        zzfa event = zzfb.zzv();
        event.zzi(details);
        event.zzk(operation);
        return event.zzc();
    }
}
