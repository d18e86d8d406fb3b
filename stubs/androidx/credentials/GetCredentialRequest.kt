// Stand-in for androidx.credentials.GetCredentialRequest (Credential Manager).
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)
