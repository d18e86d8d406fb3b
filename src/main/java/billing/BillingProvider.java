/*
 * Answers read-only queries for one boolean flag per URI. The matcher code picks both the column
 * name and where the value comes from: a shared-preferences flag or BillingProxy's entitlement
 * check. The answer is a one-row cursor holding 1 or 0; write calls throw.
 */
package billing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.billing.BillingProxy;

/**
 * Shares this app's own entitlement and sign-in state with sibling apps: subclasses add their
 * authority's paths to uriMatcher (1 is_signed_in, 2 is_paying); each query answers one row with
 * one column of that name, 1 or 0. Read-only.
 */
public abstract class BillingProvider extends ContentProvider {
    /**
     * The matcher is static, so it is shared by every subclass instance in the process. It matches
     * nothing until paths are added with codes 1 and 2, which the switches below expect.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // There is no setup work; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Context context = getContext();
        String column;
        boolean value;
        // An unmatched URI throws here, whereas getType returns null for it.
        switch (uriMatcher.match(uri)) {
            case 1:
                column = "is_signed_in";
                // The sign-in flag this app stores (read by OptionUtils.isSignedInViaProviders too).
                value = context.getSharedPreferences("ProfileInstallerCallback", Context.MODE_PRIVATE).getBoolean("isSignedIn", false);
                break;
            case 2:
                column = "is_paying";
                value = BillingProxy.hasAnyEntitlement(context);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A capacity of one row, since each query answers a single value.
        MatrixCursor cursor = new MatrixCursor(new String[]{column}, 1);
        // The boolean is stored as an int, for example a signed-in user gives the row [1].
        cursor.addRow(new Object[]{value ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
                // For example, authority x.y and last segment is_paying give
                // vnd.android.cursor.item/vnd.x.y.is_paying.
                return "vnd.android.cursor.item/vnd." + uri.getAuthority() + "." + uri.getLastPathSegment();
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All writes are refused, as are delete and update below.
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }
}
