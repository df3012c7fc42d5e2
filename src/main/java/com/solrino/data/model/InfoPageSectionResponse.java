package com.solrino.data.model;

import com.solrino.domain.model.component.type.IconTypeModel;
import com.solrino.domain.model.page.fullscreen.InfoPageSectionModel;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.collections.MapsKt;

@JsonClass(generateAdapter = true)
public final class InfoPageSectionResponse {
    private final String tabTitle;
    private final String tabIcon;
    private final String title;
    private final String text;
    /**
     * Analytics entries map string keys to string values and are passed to the domain model
     * unchanged.
     */
    private final Map<String, String> analytics;

    public InfoPageSectionResponse(@Json(name = "tabTitle") String tabTitle,
                                   @Json(name = "tabIcon") String tabIcon,
                                   @Json(name = "title") String title,
                                   @Json(name = "text") String text,
                                   @Json(name = "analytics") Map<String, String> analytics) {
        this.tabTitle = tabTitle;
        this.tabIcon = tabIcon;
        this.title = title;
        this.text = text;
        this.analytics = analytics;
    }

    public final Map<String, String> getAnalytics() {
        return this.analytics;
    }

    public final String getTabIcon() {
        return this.tabIcon;
    }

    public final String getTabTitle() {
        return this.tabTitle;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final InfoPageSectionModel toDomain() {
        Map<String, String> analytics = this.analytics;

        // A missing tab title, title or text becomes "", and a missing analytics map becomes an
        // empty map. The tab icon string is handed to IconTypeModel.Companion.find as it is, even
        // when null.
        return new InfoPageSectionModel(
                this.tabTitle != null ? this.tabTitle : "",
                IconTypeModel.Companion.find(this.tabIcon),
                this.title != null ? this.title : "",
                this.text != null ? this.text : "",
                analytics != null ? analytics : MapsKt.emptyMap()
        );
    }
}
