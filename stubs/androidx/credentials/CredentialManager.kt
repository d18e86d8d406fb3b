// Stand-in for androidx.credentials.CredentialManager (Credential Manager, used for Google sign-in).
// The real service is not rebuilt: it answers "no credential" unless a test's own call set one
// through setCredentialForTest.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

class CredentialManager private constructor(context: Context) {

    /**
     * Ignores context and request, unlike the real manager, which uses both.
     */
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val credential = testCredential ?: throw NoCredentialException("No credentials available")
        return GetCredentialResponse(credential)
    }

    companion object {
        @Volatile
        private var testCredential: Credential? = null

        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager(context)

        /** For tests only: the credential every later getCredential returns (null: none). */
        @JvmStatic
        fun setCredentialForTest(credential: Credential?) {
            testCredential = credential
        }
    }
}
