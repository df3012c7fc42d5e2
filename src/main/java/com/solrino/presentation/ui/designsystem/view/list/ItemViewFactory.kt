/*
 * Picks the design-system composable for a list item by its runtime subtype and turns a tap on it
 * into a navigation action passed up through onAction. Every subtype except shop products reports
 * an OpenGenericPageAction built from the item's analytics, converted to a select-component event,
 * plus the item's id. Shop products instead report an OpenShopProductAction carrying only their
 * web URL. The same size is handed unchanged to every component.
 */
package com.solrino.presentation.ui.designsystem.view.list

import androidx.compose.runtime.Composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.OpenShopProductAction
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.listitem.ShopProductListViewData
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.view.list.artist.ArtistComponent
import com.solrino.presentation.ui.designsystem.view.list.exhibition.ExhibitionComponent
import com.solrino.presentation.ui.designsystem.view.list.`object`.ObjectComponent
import com.solrino.presentation.ui.designsystem.view.list.shopproduct.ShopProductComponent
import com.solrino.presentation.ui.designsystem.view.list.tour.TourComponent
import com.solrino.presentation.ui.designsystem.view.list.venue.VenueComponent

/**
 * Keeps no state of its own; the caller's onAction decides what each action does.
 */
@Composable
fun ItemComponentFactory(
    item: ListItemViewData,
    size: ComponentSizeTypeViewData,
    onAction: (GlobalAction) -> Unit,
) {
    // Used as a statement, so an item whose type matches none of the branches below renders
    // nothing and can produce no action.
    when (item) {
        is ObjectListItemViewData ->
            ObjectComponent(item, size) {
                // The analytics event is built only when the tap happens, not during composition.
                onAction(
                    OpenGenericPageAction(
                        item.analytics.toSelectComponentEvent(),
                        item.id
                    )
                )
            }

        is ArtistListItemViewData ->
            ArtistComponent(item, size) {
                // Artists navigate exactly like objects: a generic page opened by the item's id.
                onAction(
                    OpenGenericPageAction(
                        item.analytics.toSelectComponentEvent(),
                        item.id
                    )
                )
            }

        is ShopProductListViewData ->
            ShopProductComponent(item, size) {
                // No select-component analytics event goes with this action.
                onAction(OpenShopProductAction(item.webUrl))
            }

        is TourListItemViewData ->
            TourComponent(item, size, {
                // Passing the callback inside the parentheses behaves the same as the trailing
                // lambdas used by the other branches.
                onAction(
                    OpenGenericPageAction(
                        item.analytics.toSelectComponentEvent(),
                        item.id
                    )
                )
            })

        is VenueListItemViewData ->
            VenueComponent(item, size) {
                // Venues open a generic page by id, the same as objects and artists.
                onAction(
                    OpenGenericPageAction(
                        item.analytics.toSelectComponentEvent(),
                        item.id
                    )
                )
            }

        is ExhibitionListItemViewData ->
            ExhibitionComponent(item, size) {
                // Exhibitions follow the same generic-page pattern.
                onAction(
                    OpenGenericPageAction(
                        item.analytics.toSelectComponentEvent(),
                        item.id
                    )
                )
            }
    }
}
