package com.solrino.presentation.viewmodel

/**
 * Records the bbox that was last requested by searchInteractiveMapData.
 */
internal suspend fun InteractiveMapV2ViewModel.recordRequestedBbox(bbox: String) {
    // Overwritten on every call; only the latest requested bbox is kept.
    lastRequestedBbox = bbox
}
