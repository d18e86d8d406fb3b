/*
 * Checks what the app's content provider reports for sign-in and paying state, read through the
 * content resolver the way another app would read it. The first test flips the stored sign-in flag
 * and expects only is_signed_in to change. The second test registers a sibling receiver and sends
 * the upgrade check to it. It then feeds the sibling's reply into the activity and expects the
 * stored bundle expiry to turn is_paying to 1. Each test starts from StartTest.freshStart, because
 * Robolectric keeps static state between the tests of one run.
 */
package com.quarenex.leveler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import app.billing.BillingProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** This app's provider shares its own sign-in and entitlement; a sibling's bundle reply stores the bundle expiry. */
@RunWith(RobolectricTestRunner.class)
public class EntitlementSharingTest {
    @Before
    public void freshProcess() {
        StartTest.freshStart();
    }

    private static int answer(String path) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(Uri.parse("content://com.quarenex.leveler.provider/" + path), null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndexOrThrow(path));
        }
    }

    @Test
    public void providerAnswersOwnSignInState() {
        // A fresh process has neither a signed-in user nor an entitlement, so both answers are 0.
        assertEquals(0, answer("is_signed_in"));
        assertEquals(0, answer("is_paying"));
        // What the sign-in completion stores.
        RuntimeEnvironment.getApplication().getSharedPreferences("ProfileInstallerCallback", Context.MODE_PRIVATE)
                .edit().putBoolean("isSignedIn", true).apply();
        // apply() updates the in-memory preferences at once, so the next query already sees the
        // flag. is_paying stays 0, which shows that signing in grants no entitlement.
        assertEquals(1, answer("is_signed_in"));
        assertEquals(0, answer("is_paying"));
    }

    @Test
    public void siblingReplyToUpgradeCheckStoresBundleExpiry() {
        // This receiver is registered for com.quarenex.checkupgrade, so the package manager
        // resolves that intent to com.quarenex.sibling.
        ResolveInfo sibling = new ResolveInfo();
        sibling.activityInfo = new ActivityInfo();
        sibling.activityInfo.packageName = "com.quarenex.sibling";
        sibling.activityInfo.name = "com.quarenex.sibling.UpgradeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.quarenex.checkupgrade"), sibling);
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        // Billing is set up once the remote values are ready (consent -> IO refresh -> main looper).
        StartTest.awaitMain(() -> BillingProxy.instance != null);

        // Only the first broadcast carrying the check action is inspected.
        BillingProxy.instance.checkBundleUpgrade(activity);
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.quarenex.checkupgrade".equals(i.getAction())).findFirst().get();
        // The check is addressed to the package registered above rather than broadcast to every
        // receiver.
        assertEquals("com.quarenex.sibling", check.getPackage());

        long expiry = 1900000000000L;
        // Simulates the sibling's answer: request code 1121 with RESULT_OK and the expiry in the
        // ExpireDate extra.
        shadowOf(activity).callOnActivityResult(1121, Activity.RESULT_OK, new Intent().putExtra("ExpireDate", expiry));
        // The default of 0 makes a missing key fail the comparison.
        assertEquals(expiry, activity.getSharedPreferences("Billing", Context.MODE_PRIVATE).getLong("BundleExpireDate", 0));
        assertEquals(1, answer("is_paying"));
    }
}
