/*
 * Holds a map component's id, bounds, markers and drawer components as one immutable value. Its
 * toString, equals and hashCode are all built over those four properties, so two instances with
 * equal contents compare and hash alike.
 */
package com.solrino.domain.model.component

class InteractiveMapComponentModel(
    private val id: String,
    val bounds: BoundsModel,
    val markers: List<MarkerModel>,
    val drawerComponents: List<ComponentModel>,
) : ComponentModel() {
    override fun toString(): String {
        return "InteractiveMapComponentModel(id=$id, bounds=$bounds, markers=$markers, drawerComponents=$drawerComponents)"
    }

    override fun hashCode(): Int {
        // Int arithmetic wraps on overflow, so large hashes stay valid Int values.
        var result = id.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + markers.hashCode()
        result = 31 * result + drawerComponents.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveMapComponentModel) return false

        if (id != other.id) return false
        if (bounds != other.bounds) return false
        if (markers != other.markers) return false
        if (drawerComponents != other.drawerComponents) return false

        return true
    }
}
