/*
 * Implements the activity planner repository by delegating to the remote data source on the IO
 * dispatcher and mapping replies to domain models. Submitting a visit plan flattens the wizard
 * answers into plain parameters: the visit date becomes day-month-year text and interest ids
 * become one comma-separated string. Updating checked activities sends the ids in the same joined
 * form.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.RemoteDataSource
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.activityplanner.ActivityPlannerVisitPlanModel
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardAnswerModel
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardModel
import com.solrino.domain.repository.ActivityPlannerRepository
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityPlannerRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : ActivityPlannerRepository {

    override suspend fun getActivityPlannerVisitPlan(id: String): ActivityPlannerVisitPlanModel =
        withContext(Dispatchers.IO) {
            return@withContext remoteDataSource.getActivityPlannerVisitPlan(id).toDomain()
        }

    override suspend fun getActivityPlannerWizard(id: String): ActivityPlannerWizardModel =
        withContext(Dispatchers.IO) {
            return@withContext remoteDataSource.getActivityPlannerWizard(id).toDomain()
        }

    override suspend fun submitActivityPlannerVisitPlan(
        visitPlanModel: ActivityPlannerWizardAnswerModel
    ): ActionModel? =
        withContext(Dispatchers.IO) {
            // A SimpleDateFormat is not thread-safe, so a local instance per call is never shared
            // between coroutines.
            val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            return@withContext remoteDataSource.submitActivityPlannerVisitPlan(
                visitPlanSid = visitPlanModel.visitPlanSid,
                artGalleryId = visitPlanModel.whereVisiting.id,
                whenDate = dateFormat.format(visitPlanModel.whenVisiting),
                isFamilyFriendly = visitPlanModel.isFamilyFriendly,
                hasSpecialAssistance = visitPlanModel.isSpecialAssistance,
                timeFrameId = visitPlanModel.timeFrameId,
                activityIds = visitPlanModel.interestIds.joinToString(",")
            ).result.toDomain()
        }

    override suspend fun updateCheckedActivityForVisitPlan(
        visitPlanSid: String,
        checkedIds: List<String>
    ) {
        // The joined ids are passed first and the plan sid second, by position.
        withContext(Dispatchers.IO) {
            remoteDataSource.updateCheckedActivityForVisitPlan(
                checkedIds.joinToString(","), visitPlanSid
            )
        }
    }
}
