/*
 * Gson maps a task JSON object onto TaskResponse, using @SerializedName for the snake_case keys
 * and the property names as written for all other keys. toTask then builds the domain Task from
 * it. It converts each ISO date string to UTC milliseconds through IsoDateParser and derives the
 * task type from the essay and exam flags. The raw type string, realm, publication and shuffle are
 * not carried into Task.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.Task
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.utils.IsoDateParser

/**
 * Properties typed nullable, such as expireAt, deletedAt and displayAnswerAt, are the ones toTask
 * passes through ?.let, so a null stays null instead of being parsed.
 */
data class TaskResponse(
    val id: Long,
    val type: String,
    val title: String,
    val description: String?,
    val author: String,
    @SerializedName("publication_target")
    val publicationTarget: String,
    @SerializedName("target_label")
    val targetLabel: String?,
    @SerializedName("target_value")
    val targetValue: String?,
    @SerializedName("publish_at")
    val publishAt: String,
    @SerializedName("expire_at")
    val expireAt: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    val tags: List<String>,
    @SerializedName("parent_id")
    val parentId: Long,
    val realm: String,
    val publication: String,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("published_by")
    val publishedBy: String?,
    @SerializedName("is_exam")
    val isExam: Boolean,
    @SerializedName("is_essay")
    val isEssay: Boolean,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("display_answer_at")
    val displayAnswerAt: String?,
    val shuffle: Boolean,
    @SerializedName("question_invalid_ids")
    val questionInvalidIds: List<Long>,
    @SerializedName("is_public")
    val isPublic: Boolean,
    @SerializedName("deleted_by")
    val deletedBy: String?,
    val score: Float,
    @SerializedName("is_objective")
    val isObjective: Boolean,
    @SerializedName("task_expired")
    val taskExpired: Boolean?,
    @SerializedName("category_ids")
    val categoryIds: List<Long>?,
) {
    // timestamp becomes requestedAt, and a null timestamp gives a null requestedAt. publishAt,
    // createdAt and updatedAt are parsed unconditionally because they are non-null.
    fun toTask(timestamp: String?): Task {
        // TaskType.fromFlags takes isEssay first and isExam second, the reverse of the order they
        // are declared in above, and the type string is not consulted.
        return Task(
            id = id,
            type = TaskType.fromFlags(isEssay, isExam),
            title = title,
            description = description,
            author = author,
            publicationTarget = publicationTarget,
            targetLabel = targetLabel,
            targetValue = targetValue,
            publishAt = IsoDateParser.parseUtcMillis(publishAt),
            expireAt = expireAt?.let { IsoDateParser.parseUtcMillis(it) },
            createdAt = IsoDateParser.parseUtcMillis(createdAt),
            updatedAt = IsoDateParser.parseUtcMillis(updatedAt),
            tags = tags,
            parentId = parentId,
            deletedAt = deletedAt?.let { IsoDateParser.parseUtcMillis(it) },
            requestedAt = timestamp?.let { IsoDateParser.parseUtcMillis(it) },
            publishedBy = publishedBy,
            questionCount = questionCount,
            displayAnswerAt = displayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
            questionInvalidIds = questionInvalidIds,
            isPublic = isPublic,
            deletedBy = deletedBy,
            score = score,
            isObjective = isObjective,
            taskExpired = taskExpired,
            categoryIds = categoryIds,
        )
    }
}
