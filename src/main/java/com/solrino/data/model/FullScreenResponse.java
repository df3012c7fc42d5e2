package com.solrino.data.model;

import com.solrino.domain.model.page.FullScreenPageModel;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FullScreenResponse {
    private final TimelineFullScreenResponse timeline;
    private final InteractiveImageFullScreenResponse interactiveImage;
    private final InfoPageFullScreenResponse infoPage;

    public FullScreenResponse(@Json(name = "timeline") TimelineFullScreenResponse timeline,
                              @Json(name = "interactiveImage") InteractiveImageFullScreenResponse interactiveImage,
                              @Json(name = "info") InfoPageFullScreenResponse infoPage) {
        this.timeline = timeline;
        this.interactiveImage = interactiveImage;
        this.infoPage = infoPage;
    }

    public final InfoPageFullScreenResponse getInfoPage() {
        return this.infoPage;
    }

    public final InteractiveImageFullScreenResponse getInteractiveImage() {
        return this.interactiveImage;
    }

    public final TimelineFullScreenResponse getTimeline() {
        return this.timeline;
    }

    public final FullScreenPageModel toDomain() {
        TimelineFullScreenResponse timeline = this.timeline;
        InteractiveImageFullScreenResponse interactiveImage = this.interactiveImage;
        InfoPageFullScreenResponse infoPage = this.infoPage;
        // Each part is converted only when present; a missing part stays null, so the model can
        // hold any mix of nulls, including all three.
        return new FullScreenPageModel(timeline != null ? timeline.toDomain() : null,
                interactiveImage != null ? interactiveImage.toDomain() : null,
                infoPage != null ? infoPage.toDomain() : null);
    }
}
