/*
 * Declares support lookups that may be answered from a cache or loaded over the network and are
 * wrapped in NetworkResultNew, plus a local-only contacts lookup that returns null rather than
 * loading.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew

interface SupportRepository {
    suspend fun getOrLoadContactsInfo(objectId: Long): NetworkResultNew<ContactsResponse>
    suspend fun getOrLoadContactsInfo(): NetworkResultNew<ContactsResponse>
    suspend fun getCachedOrLoadNewAcceptanceStatement(objectId: Long): NetworkResultNew<AcceptanceStatementResponse>
    suspend fun getLocalCachedContactsInfo(objectId: Long): ContactsResponse?
}
