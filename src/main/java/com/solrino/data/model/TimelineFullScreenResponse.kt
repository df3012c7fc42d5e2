/*
 * Describes a full-screen timeline page as received in JSON and maps it to
 * TimelineFullScreenPageModel. Unlike the text fields, timeline and image are non-null, so the
 * JSON adapter rejects any response that lacks either of them.
 */
package com.solrino.data.model

import com.solrino.data.mapping.toTimelineComponent
import com.solrino.domain.model.page.fullscreen.TimelineFullScreenPageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TimelineFullScreenResponse(
  @Json(name = "description")
  public val description: String?,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "subtitle")
  public val subtitle: String?,
  @Json(name = "timeline")
  public val timeline: BlockContentResponse,
  @Json(name = "image")
  public val image: ImageContainerImageResponse,
) {
  public fun toDomain(): TimelineFullScreenPageModel = TimelineFullScreenPageModel(
      title = title ?: "",
      subtitle = subtitle ?: "",
      description = description ?: "",
      timeline = timeline.toTimelineComponent(),
      image = image.toDomain()
  )
}
