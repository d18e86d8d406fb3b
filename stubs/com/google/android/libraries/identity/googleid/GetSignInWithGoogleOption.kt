// Stand-in for com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption (Google
// sign-in through Credential Manager): asks for a Google ID token for the given server client id.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor(val serverClientId: String) :
    CredentialOption(
        "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
        Bundle().apply { putString("serverClientId", serverClientId) }
    ) {

    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}
