/*
 * Declares the remote HTTP endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions seen from Java. Each method takes a Continuation as its last parameter and returns
 * Object, so Retrofit runs the call inside the coroutine and resumes it with the result. Results
 * come wrapped in Response rather than as bare bodies, so a non-2xx status does not throw, and the
 * caller must check the status and the possibly null body. Registration and device creation send
 * only a User-Agent, device lookups authenticate with X-Authorization, and most other calls pass
 * X-Api-Key.
 */
package tv.ip.realmssdk.api;

import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tv.ip.realmssdk.api.model.AnswerAgreementRequest;
import tv.ip.realmssdk.api.model.AnswerAgreementResponse;
import tv.ip.realmssdk.api.model.AnswerRequest;
import tv.ip.realmssdk.api.model.AnswerResponse;
import tv.ip.realmssdk.api.model.AnswerWithTaskAndQuestionsResponse;
import tv.ip.realmssdk.api.model.CategoryResponse;
import tv.ip.realmssdk.api.model.ChannelCategoryResponse;
import tv.ip.realmssdk.api.model.ChannelListResponse;
import tv.ip.realmssdk.api.model.CreateDeviceRequest;
import tv.ip.realmssdk.api.model.DeviceResponse;
import tv.ip.realmssdk.api.model.EssayCheckRequest;
import tv.ip.realmssdk.api.model.EssayCheckResponse;
import tv.ip.realmssdk.api.model.ExternalTokenResponse;
import tv.ip.realmssdk.api.model.QuestionCheckRequest;
import tv.ip.realmssdk.api.model.QuestionCheckResponse;
import tv.ip.realmssdk.api.model.RegistrationRequest;
import tv.ip.realmssdk.api.model.RegistrationTokenRequest;
import tv.ip.realmssdk.api.model.RoomListResponse;
import tv.ip.realmssdk.api.model.TaskCategoriesResponse;
import tv.ip.realmssdk.api.model.TaskCountResponse;
import tv.ip.realmssdk.api.model.TaskWithAnswerResponse;
import tv.ip.realmssdk.api.model.TaskWithQuestionsResponse;
import tv.ip.realmssdk.api.model.UploadFileResponse;
import tv.ip.realmssdk.api.model.UserAnswerResponse;

/**
 * Paths without a leading slash are resolved relative to the base URL's path, while the three that
 * start with "/" resolve from the host root instead. Retrofit leaves out a query parameter whose
 * value is null, so the boxed Boolean and Long filters are optional, while primitive int, long and
 * boolean values are always sent. A List query repeats the key once per element, e.g. status
 * ["A","B"] becomes status=A&status=B, and an empty list adds nothing.
 */
public interface RealmsApi {

    /**
     * The realm is path-encoded into the URL. No auth header is sent, so this call can be made
     * before any credential exists.
     */
    @POST("registration/{realm}")
    Object registerDevice(
        @Header("User-Agent") String userAgent,
        @Path("realm") String realm,
        @Body RegistrationRequest body,
        Continuation<? super Response<DeviceResponse>> continuation
    );

    /**
     * Like registerDevice, but the realm is fixed in the path and the request body is a token
     * request.
     */
    @POST("registration/edusp/token")
    Object registerEduspToken(
        @Header("User-Agent") String userAgent,
        @Body RegistrationTokenRequest body,
        Continuation<? super Response<DeviceResponse>> continuation
    );

    /**
     * Retrofit percent-encodes deviceId by default, so a "/" inside it is escaped rather than
     * adding a path segment.
     */
    @GET("device/{device_id}")
    Object getDevice(
        @Header("X-Authorization") String authorization,
        @Path("device_id") String deviceId,
        Continuation<? super Response<DeviceResponse>> continuation
    );

    /**
     * Uses the same X-Authorization header as getDevice and narrows the categories by a realm
     * query.
     */
    @GET("device/{device_id}/category")
    Object getDeviceCategories(
        @Header("X-Authorization") String authorization,
        @Path("device_id") String deviceId,
        @Query("realm") String realm,
        Continuation<? super Response<List<ChannelCategoryResponse>>> continuation
    );

    /**
     * mas_token is marked encoded, so Retrofit inserts it unchanged. The caller must pass an
     * already percent-encoded value, otherwise characters such as "&" or "+" would split or alter
     * the query. limit and offset are primitives, so they are always sent, even as 0.
     */
    @GET("css/channel")
    Object listChannels(
        @Query("category") String category,
        @Query(encoded = true, value = "mas_token") String masToken,
        @Query("limit") int limit,
        @Query("offset") int offset,
        Continuation<? super Response<ChannelListResponse>> continuation
    );

    /**
     * The three flags are primitives and always appear as true or false. supervisee is dropped
     * from the URL when it is null.
     */
    @GET("room/user")
    Object listRoomUsers(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("supervisee") String supervisee,
        @Query("list_all") boolean listAll,
        @Query("with_cards") boolean withCards,
        @Query("with_external_id") boolean withExternalId,
        Continuation<? super Response<RoomListResponse>> continuation
    );

    /**
     * Each id becomes its own category_ids parameter. For example, [3, 7] gives
     * category_ids=3&category_ids=7.
     */
    @GET("room/category")
    Object listRoomCategories(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("realm") String realm,
        @Query("category_ids") List<Long> categoryIds,
        Continuation<? super Response<List<CategoryResponse>>> continuation
    );

    /**
     * Posts to the bare device path with no realm in the URL and no auth header, returning the
     * same DeviceResponse as the registration calls.
     */
    @POST("device")
    Object createDevice(
        @Header("User-Agent") String userAgent,
        @Body CreateDeviceRequest body,
        Continuation<? super Response<DeviceResponse>> continuation
    );

    /**
     * The leading slash makes this resolve from the host root. With a base path of /api/, the
     * request goes to /mas/external-auth/... and not /api/mas/....
     */
    @GET("/mas/external-auth/{token_name}/generate")
    Object generateExternalToken(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("token_name") String tokenName,
        @Query("card_label") String cardLabel,
        Continuation<? super Response<ExternalTokenResponse>> continuation
    );

    /**
     * Mirrors generateExternalToken on the same root-relative base and adds the token to check.
     * Unlike mas_token, this value is encoded normally.
     */
    @GET("/mas/external-auth/{token_name}/check")
    Object checkExternalToken(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("token_name") String tokenName,
        @Query("token") String token,
        @Query("card_label") String cardLabel,
        Continuation<? super Response<ExternalTokenResponse>> continuation
    );

    /**
     * parentId is a primitive long, so it cannot be omitted. A value of 0 is sent as parent_id=0.
     */
    @GET("tms/category")
    Object listCategories(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("realm") String realm,
        @Query("parent_id") long parentId,
        @Query("limit") int limit,
        @Query("offset") int offset,
        Continuation<? super Response<List<CategoryResponse>>> continuation
    );

    /**
     * The part has no name, which Retrofit only allows for MultipartBody.Part values. Each part
     * must therefore carry its own Content-Disposition name, as parts built with
     * MultipartBody.Part.createFormData do.
     */
    @Multipart
    @POST("tms/file")
    Object uploadFile(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Part List<MultipartBody.Part> files,
        Continuation<? super Response<UploadFileResponse>> continuation
    );

    /**
     * Every filter is boxed or a list, so passing null removes it from the query. Only limit and
     * offset are always present.
     */
    @GET("tms/answer")
    Object listAnswers(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("fields") List<String> fields,
        @Query("nick") String nick,
        @Query("task_is_essay") Boolean taskIsEssay,
        @Query("task_is_exam") Boolean taskIsExam,
        @Query("pending_agreement") Boolean pendingAgreement,
        @Query("status") List<String> status,
        @Query("task_category_id") Long taskCategoryId,
        @Query("publication_target") List<String> publicationTarget,
        @Query("limit") int limit,
        @Query("offset") int offset,
        Continuation<? super Response<List<AnswerResponse>>> continuation
    );

    /**
     * expiredOnly and filterExpired are primitives and are always sent together, whereas the other
     * filters can each be left out by passing null.
     */
    @GET("tms/task/todo")
    Object listTodoTasks(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("with_answer") Boolean withAnswer,
        @Query("answer_statuses") List<String> answerStatuses,
        @Query("expired_only") boolean expiredOnly,
        @Query("filter_expired") boolean filterExpired,
        @Query("is_essay") Boolean isEssay,
        @Query("is_exam") Boolean isExam,
        @Query("category_id") Long categoryId,
        @Query("publication_target") List<String> publicationTarget,
        @Query("limit") int limit,
        @Query("offset") int offset,
        Continuation<? super Response<List<TaskWithAnswerResponse>>> continuation
    );

    /**
     * Creates an answer for the task. updateAnswer sends the same AnswerRequest body with PUT to
     * change an existing one.
     */
    @POST("tms/task/{task_id}/answer")
    Object submitAnswer(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Body AnswerRequest body,
        Continuation<? super Response<UserAnswerResponse>> continuation
    );

    /**
     * Unlike most single-task calls, this one returns a list of results.
     */
    @POST("tms/task/{task_id}/essay-check")
    Object checkEssay(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Body EssayCheckRequest body,
        Continuation<? super Response<List<EssayCheckResponse>>> continuation
    );

    /**
     * Both ids are path-encoded into nested segments under the task.
     */
    @POST("tms/task/{task_id}/question/{question_id}/correct")
    Object checkQuestion(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Path("question_id") long questionId,
        @Body QuestionCheckRequest body,
        Continuation<? super Response<QuestionCheckResponse>> continuation
    );

    /**
     * The fixed query preview_mode=false in the URL is kept on every call.
     */
    @GET("tms/task/{task_id}/apply?preview_mode=false")
    Object applyToTask(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        Continuation<? super Response<TaskWithQuestionsResponse>> continuation
    );

    /**
     * Uses the same URL as applyToTask, and Retrofit appends answer_id and answer_fields after the
     * fixed preview_mode=false. answer_id is a primitive and always sent.
     */
    @GET("tms/task/{task_id}/apply?preview_mode=false")
    Object applyToTaskWithAnswer(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Query("answer_id") long answerId,
        @Query("answer_fields") List<String> answerFields,
        Continuation<? super Response<TaskWithQuestionsResponse>> continuation
    );

    /**
     * The four with_* flags are fixed in the URL and cannot be changed per call.
     */
    @GET("tms/task/{task_id}/answer/{answer_id}?with_task=true&with_genre=true&with_questions=true&with_assessed_skills=true")
    Object getAnswerWithTaskAndQuestions(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Path("answer_id") long answerId,
        Continuation<? super Response<AnswerWithTaskAndQuestionsResponse>> continuation
    );

    /**
     * Returns the same TaskWithQuestionsResponse shape as applyToTask, but from the expired path.
     */
    @GET("tms/task/{task_id}/expired")
    Object getExpiredTask(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        Continuation<? super Response<TaskWithQuestionsResponse>> continuation
    );

    /**
     * Targets an existing answer by both task and answer id.
     */
    @PUT("tms/task/{task_id}/answer/{answer_id}")
    Object updateAnswer(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Path("answer_id") long answerId,
        @Body AnswerRequest body,
        Continuation<? super Response<UserAnswerResponse>> continuation
    );

    /**
     * The leading slash makes this resolve from the host root, unlike the other tms paths, which
     * resolve from the base URL's path.
     */
    @PUT("/tms/task/{task_id}/question/{question_id}/answer/{answer_id}/agreement")
    Object updateAnswerAgreement(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Path("task_id") long taskId,
        @Path("question_id") long questionId,
        @Path("answer_id") long answerId,
        @Body AnswerAgreementRequest body,
        Continuation<? super Response<AnswerAgreementResponse>> continuation
    );

    /**
     * This is the only call here that sends X-Api-Key without a User-Agent header. OkHttp then
     * supplies its default User-Agent unless an interceptor sets one.
     */
    @GET("tms/task/targets/categories")
    Object listTaskCategories(
        @Header("X-Api-Key") String apiKey,
        @Query("publication_target") List<String> publicationTarget,
        @Query("category_parent_id") Long categoryParentId,
        @Query("is_exam") Boolean isExam,
        @Query("is_essay") Boolean isEssay,
        @Query("filter_expired") boolean filterExpired,
        @Query("expired_only") boolean expiredOnly,
        Continuation<? super Response<List<TaskCategoriesResponse>>> continuation
    );

    /**
     * Takes the filters of listTodoTasks plus supervisee, but has no limit or offset, and returns
     * a list of counts instead of the tasks themselves.
     */
    @GET("tms/task/todo/count")
    Object countTodoTasks(
        @Header("User-Agent") String userAgent,
        @Header("X-Api-Key") String apiKey,
        @Query("publication_target") List<String> publicationTarget,
        @Query("supervisee") String supervisee,
        @Query("category_id") Long categoryId,
        @Query("is_essay") Boolean isEssay,
        @Query("is_exam") Boolean isExam,
        @Query("filter_expired") boolean filterExpired,
        @Query("expired_only") boolean expiredOnly,
        @Query("with_answer") Boolean withAnswer,
        @Query("answer_statuses") List<String> answerStatuses,
        Continuation<? super Response<List<TaskCountResponse>>> continuation
    );
}
