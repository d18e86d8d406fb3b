// Stand-in for androidx.credentials.exceptions.NoCredentialException (Credential Manager): the
// answer when no credential is available.
package androidx.credentials.exceptions

class NoCredentialException(errorMessage: CharSequence?) : Exception(errorMessage?.toString())
