// Stand-in for androidx.credentials.GetCredentialResponse (Credential Manager).
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
