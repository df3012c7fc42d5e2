/*
 * Declares the activity planner's data contract: load a wizard for a tour, load a visit plan,
 * submit wizard answers in exchange for an ActionModel, and save a plan's checked activities. Each
 * method is a Kotlin suspend function seen from Java, so it takes a Continuation and returns
 * Object, which is either the result or the suspension marker.
 */
package com.solrino.domain.repository;

import androidx.annotation.NonNull;

import com.solrino.domain.model.action.ActionModel;
import com.solrino.domain.model.activityplanner.ActivityPlannerVisitPlanModel;
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardAnswerModel;
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityPlannerRepository {

    Object getActivityPlannerWizard(String tourId, @NonNull Continuation<? super ActivityPlannerWizardModel> $completion);

    Object getActivityPlannerVisitPlan(String visitPlanId, @NonNull Continuation<? super ActivityPlannerVisitPlanModel> $completion);

    Object submitActivityPlannerVisitPlan(@NonNull ActivityPlannerWizardAnswerModel record, @NonNull Continuation<? super ActionModel> $completion);

    Object updateCheckedActivityForVisitPlan(String recordId, List<String> checkedActivities, @NonNull Continuation<? super Unit> $completion);
}
