/*
 * Exposes the repository's closest-beacon update as a suspend use case, forwarding the id
 * unchanged.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class UpdateClosestBeaconId(private val repository: SolrinoRepository) {
    suspend fun execute(beaconId: String) {
        repository.updateClosestBeaconId(beaconId)
    }
}
