/*
 * When the class loads, registers two paths on BillingProvider's shared UriMatcher under this
 * app's provider authority, mapping them to codes 1 and 2.
 */
package com.quarenex.leveler;

import android.content.UriMatcher;

import billing.BillingProvider;

public final class LevelerContentProvider extends BillingProvider {
    static {
        UriMatcher uriMatcher = BillingProvider.uriMatcher;
        // The authority becomes "com.quarenex.leveler.provider".
        uriMatcher.addURI("com.quarenex.leveler".concat(".provider"), "is_signed_in", 1);
        uriMatcher.addURI("com.quarenex.leveler".concat(".provider"), "is_paying", 2);
    }
}
