/*
 * Puts in-memory, time-limited caches in front of GatewayNew for contacts and acceptance
 * statements. Each entry pairs the System.currentTimeMillis() of a successful load with its
 * response. A read returns the entry while its age is within the limit and otherwise falls through
 * to a fresh gateway call. Contacts are cached per objectId in a map, and in one separate slot for
 * the call without an id. Only successful loads are saved, and entries are overwritten, never
 * removed.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SupportRepositoryImpl @Inject constructor(
    private val gatewayNew: GatewayNew
) : SupportRepository {

    /**
     * Slot for contacts loaded without an objectId, holding the load time and the response.
     */
    private var serviceContactsInfo: Pair<Long, ContactsResponse>? = null
    /**
     * Shared by getOrLoadContactsInfo(objectId) and getLocalCachedContactsInfo, which apply
     * different expiry windows to the same entries.
     */
    private val mapOfCachedContactsInfo = mutableMapOf<Long, Pair<Long, ContactsResponse>>()

    private val mapOfCachedAcceptanceStatement = mutableMapOf<Long, Pair<Long, AcceptanceStatementResponse>>()

    init {
        Timber.e("SupportRepositoryImpl init")
    }

    /**
     * Never calls the gateway and uses a 5-minute window, longer than the 3 minutes
     * getOrLoadContactsInfo allows: an entry saved 4 minutes ago is returned here but causes a
     * reload there.
     */
    override suspend fun getLocalCachedContactsInfo(objectId: Long): ContactsResponse? {
        if (mapOfCachedContactsInfo.containsKey(objectId)) {
            val currentTime = System.currentTimeMillis()

            val lastData = mapOfCachedContactsInfo[objectId]
            lastData?.let {
                val (lastTimeSuccess, lastDataContent) = it

                // The test is strictly greater, so an entry exactly 5 minutes old is still
                // returned.
                if (currentTime - lastTimeSuccess > TimeUnit.MINUTES.toMillis(5)) {
                    return null
                } else {
                    return lastDataContent
                }
            }
            return null
        } else {
            return null
        }
    }

    /**
     * A cache hit returns a new wrapper around the cached response. A miss returns the gateway
     * result as it is, failures included.
     */
    override suspend fun getOrLoadContactsInfo(objectId: Long): NetworkResultNew<ContactsResponse> {
        getFromCacheLastContactsResult(objectId)?.also {
            return it
        }

        return gatewayNew.getContacts(objectId).apply {
            if (isSuccess) {
                // Saved only on success, stamped with the time of saving rather than the time of
                // the request.
                saveToCacheLastContactsResult(objectId, data!!)
            }
        }
    }

    /**
     * Uses the single no-id slot, never the map, so it shares no entries with the per-object
     * calls.
     */
    override suspend fun getOrLoadContactsInfo(): NetworkResultNew<ContactsResponse> {
        getFromCacheLastContactsResult()?.also {
            return it
        }

        return gatewayNew.getContacts().apply {
            if (isSuccess) {
                saveToCacheLastContactsResult(contacts = data!!)
            }
        }
    }

    /**
     * Follows the same cache-then-gateway flow with a 5-minute window per objectId, storing only
     * successful results with non-null data.
     */
    override suspend fun getCachedOrLoadNewAcceptanceStatement(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> {
        getFromCacheLastAcceptanceStatementResult(objectId)?.also {
            return it
        }

        return gatewayNew.getReceipt(objectId).apply {
            if (isSuccess && data != null) {
                saveToCacheLastAcceptanceStatementResult(objectId, data!!)
            }
        }
    }

    /**
     * With an objectId, only the map is consulted and the method returns from inside also, so the
     * no-id slot is never checked. Example with the 3-minute default: saved at t=0, a read at
     * t=180001 ms exceeds 180000 and returns null.
     */
    private fun getFromCacheLastContactsResult(objectId: Long? = null, timeExpires: Long = TimeUnit.MINUTES.toMillis(3)): NetworkResultNew<ContactsResponse>? {
        val currentTime = System.currentTimeMillis()
        objectId?.also {
            val lastData = mapOfCachedContactsInfo[objectId] ?: return null

            val (lastTimeSuccess, lastDataContent) = lastData

            if (currentTime - lastTimeSuccess > timeExpires) {
                return null
            } else {
                return NetworkResultNew(lastDataContent)
            }
        }

        // The second element of the Pair has a non-null type, so the let block runs whenever the
        // slot is set.
        if (serviceContactsInfo != null) {
            val (lastTimeSuccess, _) = serviceContactsInfo!!
            serviceContactsInfo?.second?.let {
                if (currentTime - lastTimeSuccess > timeExpires) {
                    return null
                } else {
                    return NetworkResultNew(it)
                }

            }
        }

        return null
    }

    /**
     * A non-null objectId writes the map entry and returns early; null overwrites the no-id slot.
     */
    private fun saveToCacheLastContactsResult(objectId: Long? = null, contacts: ContactsResponse) {
        val currentTime = System.currentTimeMillis()

        objectId?.also {
            mapOfCachedContactsInfo[it] = Pair(currentTime, contacts)
            return
        }
        serviceContactsInfo = Pair(currentTime, contacts)
    }

    /**
     * Returns null when no entry exists or it is older than timeExpires, which sends the caller to
     * the gateway.
     */
    private fun getFromCacheLastAcceptanceStatementResult(objectId: Long, timeExpires: Long = TimeUnit.MINUTES.toMillis(5)): NetworkResultNew<AcceptanceStatementResponse>? {
        val currentTime = System.currentTimeMillis()
        val lastData = mapOfCachedAcceptanceStatement[objectId] ?: return null

        val (lastTimeSuccess, lastDataContent) = lastData

        if (currentTime - lastTimeSuccess > timeExpires) {
            return null
        } else {
            return NetworkResultNew(lastDataContent)
        }
    }

    /**
     * Replaces any earlier statement for the same objectId and resets its age to zero.
     */
    private fun saveToCacheLastAcceptanceStatementResult(objectId: Long, acceptanceStatement: AcceptanceStatementResponse) {
        val currentTime = System.currentTimeMillis()

        mapOfCachedAcceptanceStatement[objectId] = Pair(currentTime, acceptanceStatement)
    }
}
