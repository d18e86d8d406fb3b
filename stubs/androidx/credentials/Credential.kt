// Stand-in for androidx.credentials.Credential (Credential Manager): a typed bundle of data.
package androidx.credentials

import android.os.Bundle

open class Credential(val type: String, val data: Bundle)
