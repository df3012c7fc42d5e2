/*
 * Pairs a set of route strings with a list of page entities and compares them by both fields.
 * equals and hashCode use the same two fields; routes compare regardless of order, pages in order.
 */
package com.solrino.data.model

class OfflineTopNavigationEntity(
    val routes: Set<String>,
    val pages: List<OfflineTopPagesEntity>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineTopNavigationEntity) return false

        if (routes != other.routes) return false
        if (pages != other.pages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = routes.hashCode()
        result = 31 * result + pages.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfflineTopNavigationEntity(routes=$routes, pages=$pages)"
    }
}
