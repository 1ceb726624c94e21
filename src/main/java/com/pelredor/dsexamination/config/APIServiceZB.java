/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method builds a request to a relative .do path, returning an unexecuted
 * Call whose response body is converted to a String. Arguments travel as URL query parameters,
 * except in AddPortrait, which is the only method with a request body. Several methods share one
 * path and differ only in which keys they send and what type value the caller passes. No request
 * is sent until the caller executes or enqueues the returned Call, and the caller parses the
 * String itself.
 */
package com.pelredor.dsexamination.config;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so each resolves against the Retrofit base URL, and Retrofit
 * requires that URL to end in a slash. A leading slash here would replace any path segments of the
 * base URL. Call<String> works only if the Retrofit instance has a converter that produces String.
 */
public interface APIServiceZB {

    @GET("Advertisement.do")
    Call<String> Advertisement(@Query("ad_type") String ad_type,
                               @Query("type") String type
    );
    /**
     * Login.do also backs register and zhaohuipwd. This variant sends no code key, so the int type
     * and the presence of code are all that tell the three requests apart.
     */
    @GET("Login.do")
    Call<String> Login(@Query("username") String username,
                       @Query("password") String password,
                       @Query("type") int type
    );
    /**
     * With a null code, Retrofit omits the only parameter and the request goes to the bare path.
     */
    @GET("LoginWeiXin.do")
    Call<String> LoginWeiXin(@Query("code") String code);
    /**
     * Unlike Login, type is a String here, so it can be left out by passing null instead of always
     * being sent.
     */
    @GET("LoginBangDing.do")
    Call<String> LoginBangDing(@Query("mobile") String mobile,
                               @Query("openid") String openid,
                               @Query("code") String code,
                               @Query("type") String type
                               );
    /**
     * Uses the same mobile and String type keys as LoginBangDing but sends no openid or code.
     */
    @GET("LoginYZMobile.do")
    Call<String> LoginYZMobile(@Query("mobile") String mobile,
                               @Query("type") String type
    );
    /**
     * Has the same path and parameter list as zhaohuipwd below, so for equal arguments the two
     * produce identical requests. Only the type value the caller passes makes them differ.
     */
    @GET("Login.do")
    Call<String> register(@Query("username") String username,
                          @Query("password") String password,
                          @Query("code") String code,
                          @Query("type") int type
    );
    /**
     * Because type is an int, it is always present in the URL, even as 0. The String parameters
     * disappear when they are null.
     */
    @GET("Login.do")
    Call<String> zhaohuipwd(@Query("username") String username,
                            @Query("password") String password,
                            @Query("code") String code,
                            @Query("type") int type
    );

    /**
     * Retrofit percent-encodes query values by default, so characters such as & or = in username
     * stay inside one parameter instead of splitting the query.
     */
    @GET(value = "SendCode.do")
    Call<String> SendCode(
            @Query("username") String username,
            @Query("type") int type
    );
    /**
     * Takes no arguments, so the request is the bare relative path. Each returned Call can be
     * executed only once; clone() gives a fresh one for a retry.
     */
    @GET(value = "GetHtMallGuang.do")
    Call<String> GetHtMallGuang(

    );
    /**
     * uid is the only key, so passing null sends the request with no parameters at all.
     */
    @GET(value = "GetMyMember.do")
    Call<String> GetMyMember(@Query("uid") String uid

    );
    /**
     * Each of the nine Strings is appended in declaration order, and any that is null is omitted.
     * One method can therefore serve queries that use only some filters, for example only type,
     * pageNow "1" and pageSize "20".
     */
    @GET(value = "Commodity.do")
    Call<String> Commodity(@Query("type") String type,
                           @Query("ctype") String ctype,
                           @Query("pageNow") String pageNow,
                           @Query("pageSize") String pageSize,
                           @Query("cname") String cname,
                           @Query("class_id") String class_id,
                           @Query("qs_id") String qs_id,
                           @Query("qc_id") String qc_id,
                           @Query("catalog") String catalog
    );
    /**
     * The path in the annotation, GetLiveBroadcastList.do, decides what is requested, not the
     * method name.
     */
    @GET(value = "GetLiveBroadcastList.do")
    Call<String> LiveBroadcast(@Query("uid") String uid,
                               @Query("token") String token,
                               @Query("type") String type
    );
    @GET(value = "LoginHtOA.do")
    Call<String> LoginHtOA( @Query("token") String token,
                            @Query("uid") String uid
    );
    @GET(value = "GetLiveBroadcastById.do")
    Call<String> LiveBroadcast6( @Query("uid") String uid,
                                 @Query("token") String token,
                                 @Query("type") String type,
                                 @Query("lb_id") int ctype
    );
    /**
     * Same parameter list as LiveBroadcast6, including ctype sent as lb_id, but against
     * GetVidesAddress.do.
     */
    @GET(value = "GetVidesAddress.do")
    Call<String> LiveBroadcast10( @Query("uid") String uid,
                                  @Query("token") String token,
                                  @Query("type") String type,
                                  @Query("lb_id") int ctype
    );
    /**
     * Sends no uid or token, unlike the other live-broadcast calls. Both ints are always sent, so
     * 0 is transmitted literally.
     */
    @GET(value = "UpdateVideoSource.do")
    Call<String> LiveBroadcast16(
                                  @Query("type") String type,
                                  @Query("lb_id") int lb_id,
                                  @Query("lb_type") int lb_type
    );
    /**
     * content is carried in the query string of a GET, so any URL length limit on the client or
     * server bounds it. fb_uid is an int here, while uid is a String.
     */
    @GET(value = "SendMessage.do")
    Call<String> LiveBroadcast15( @Query("uid") String uid,
                                  @Query("token") String token,
                                  @Query("type") String type,
                                  @Query("lb_id") int lb_id,
                                  @Query("content") String content,
                                  @Query("typeState") int typeState,
                                  @Query("fb_uid") int fb_uid
    );
    /**
     * state is an int and always appears in the URL alongside lb_id.
     */
    @GET(value = "LiveLogin.do")
    Call<String> LiveBroadcast8( @Query("uid") String uid,
                                  @Query("token") String token,
                                  @Query("type") String type,
                                  @Query("lb_id") int lb_id,
                                  @Query("state") int state
              );
    /**
     * The Java parameter id is sent as lb_id, matching the key used by the other live-broadcast
     * calls.
     */
    @GET(value = "addLiveBroadOrder.do")
    Call<String> LiveBroadcast7( @Query("uid") String uid,
                                 @Query("token") String token,
                                 @Query("type") String type,
                                 @Query("lb_id") int id
    );

    /**
     * Everyday.do backs four methods that differ in which extra keys they send. This one adds only
     * eq_id; Everyday8 adds eq_id and qe_id, Everyday adds ec_id with paging, and Everyday15 adds
     * nothing beyond uid, token and type.
     */
    @GET(value = "Everyday.do")
    Call<String> Everyday7(@Query("uid") String uid,
                           @Query("token") String token,
                           @Query("type") String type,
                           @Query("eq_id") int id
    );
    /**
     * qe_id is a String while eq_id is an int. With a null qe_id the request is identical to an
     * Everyday7 call with the same other arguments.
     */
    @GET(value = "Everyday.do")
    Call<String> Everyday8(@Query("uid") String uid,
                           @Query("token") String token,
                           @Query("type") String type,
                           @Query("eq_id") int id,
                           @Query("qe_id") String qe_id
    );
    /**
     * Paging is int here, so both keys are always present. For example, pageNow 1 and pageSize 10
     * append pageNow=1&pageSize=10 after ec_id.
     */
    @GET(value = "Everyday.do")
    Call<String> Everyday(@Query("uid") String uid,
                          @Query("token") String token,
                          @Query("type") String type,
                          @Query("ec_id") int ec_id,
                          @Query("pageNow") int pageNow,
                          @Query("pageSize") int pageSize
    );
    /**
     * The smallest Everyday.do request, carrying only identity and type.
     */
    @GET(value = "Everyday.do")
    Call<String> Everyday15(@Query("uid") String uid,
                           @Query("token") String token,
                           @Query("type") String type
    );
    /**
     * Sends nine device and location fields on one GET. Any field left null is dropped from the
     * URL rather than sent empty.
     */
    @GET(value = "UserBasic.do")
    Call<String> UserBasic(@Query("uid") String uid,
                           @Query("model") String model,
                           @Query("version_number") String version_number,
                           @Query("system_number") String system_number,
                           @Query("phone_number") String phone_number,
                           @Query("x_type") String x_type,
                           @Query("province") String province,
                           @Query("city") String city,
                           @Query("type") String type
    );
    /**
     * qc_id is a String, so the caller can leave it null and have the key omitted.
     */
    @GET(value = "Curriculum.do")
    Call<String> Curriculum(@Query("uid") String uid,
                            @Query("qc_id") String qc_id,
                            @Query("type") String type
    );
    /**
     * MultipartBody is an OkHttp RequestBody, so Retrofit writes it as-is without a converter. The
     * multipart content type and its boundary come from the body the caller builds.
     */
    @POST("AddPortrait.do")
    Call<String> AddPortrait(@Body MultipartBody file);
    /**
     * Only the type key is sent.
     */
    @GET(value = "QuestionWen.do")
    Call<String> QuestionWen(@Query("type") String type
    );
    /**
     * Every argument is a String, so each key can be dropped individually by passing null.
     */
    @GET(value = "ClassQues.do")
    Call<String> ClassQues(@Query("token") String token,
                           @Query("uid") String uid,
                           @Query("cid") String cid,
                           @Query("ctype") String ctype,
                           @Query("type") String type
    );
    /**
     * year and month are Strings sent exactly as given, so the caller controls their formatting,
     * for example "3" versus "03".
     */
    @GET(value = "ClassSchedule.do")
    Call<String> ClassSchedule(@Query("token") String token,
                               @Query("uid") String uid,
                               @Query("cid") String cid,
                               @Query("type") String type,
                               @Query("year") String year,
                               @Query("month") String month
    );
    /**
     * typeState is a String here, while LiveBroadcast15 sends a key of the same name as an int.
     */
    @GET(value = "VidesQues.do")
    Call<String> VidesQues(@Query("uid") String uid,
                           @Query("token") String token,
                           @Query("type") String type,
                           @Query("typeState") String typeState
    );
    /**
     * Sends cq_id, the same key name used by GetClassErrorQues and AppClassErrorQues.
     */
    @GET(value = "ClassQuestionWen.do")
    Call<String> ClassQuestionWen(@Query("token") String token,
                                  @Query("uid") String uid,
                                  @Query("cq_id") String cq_id,
                                  @Query("type") String type
    );
    /**
     * Sends only uid and cid, with no token key.
     */
    @GET(value = "DeleAppShopCar.do")
    Call<String> DeleAppShopCar(@Query("uid") String uid,
                                @Query("cid") String cid
    );
    /**
     * Paging values are Strings here, so they are sent exactly as the caller formats them.
     */
    @GET(value = "GetAppQuesWen.do")
    Call<String> GetAppQuesWen(@Query("time") String time,
                               @Query("type") String type,
                               @Query("pageNow") String pageNow,
                               @Query("pageSize") String pageSize
    );
    /**
     * Both keys are Strings; a null in either drops that key.
     */
    @GET(value = "GetAppMyCurriculum.do")
    Call<String> GetAppMyCurriculum(@Query("uid") String uid,
                                    @Query("token") String token
    );
    /**
     * This path also backs xiugaixx and xiugaibj. All three send token, uid and type and differ
     * only in whether the id key is cid, sid or n_id.
     */
    @GET(value = "GetAppRegionProfesStageClassNotice.do")
    Call<String> GetAppRegionProfesStageClassNotice(@Query("token") String token,
                                                    @Query("uid") String uid,
                                                    @Query("cid") String cid,
                                                    @Query("type") String type
    );
    /**
     * Same path as GetAppRegionProfesStageClassNotice, with sid in place of cid.
     */
    @GET(value = "GetAppRegionProfesStageClassNotice.do")
    Call<String> xiugaixx(@Query("token") String token,
                                                    @Query("uid") String uid,
                                                    @Query("sid") String sid,
                                                    @Query("type") String type
    );
    /**
     * Same path again, with n_id as the id key.
     */
    @GET(value = "GetAppRegionProfesStageClassNotice.do")
    Call<String> xiugaibj(@Query("token") String token,
                                                    @Query("uid") String uid,
                                                    @Query("n_id") String n_id,
                                                    @Query("type") String type
    );
    /**
     * city is the only key; a null city requests the path with no query.
     */
    @GET(value = "GetAppHome.do")
    Call<String> GetAppHome(@Query("city") String city
    );
    /**
     * Six String filters, any of which may be null and therefore omitted.
     */
    @GET(value = "School.do")
    Call<String> School(@Query("learning_type") String learning_type,
                       @Query("type") String type,
                        @Query("province") String province,
                        @Query("city") String city,
                        @Query("majorId") String majorId,
                        @Query("majorform") String majorform

    );
    /**
     * Shares School.do with School but sends s_id instead of the location and major filters.
     */
    @GET(value = "School.do")
    Call<String> Schoolinfo(@Query("type") String type,
                            @Query("s_id") String s_id
    );
    /**
     * sb_type is a String and is omitted when null.
     */
    @GET(value = "SchoolName.do")
    Call<String> SchoolName(@Query("type") String type,
                            @Query("sb_type") String sb_type
    );

    /**
     * Twelve String parameters, including address fields, all go into the query string of a GET.
     * Each is percent-encoded, and a null one is left out.
     */
    @GET(value = "AddDingDan.do")
    Call<String> AddDingDan(@Query("uid") String uid,
                            @Query("token") String token,
                            @Query("cid") String cid,
                            @Query("numbes") String numbes,
                            @Query("name") String name,
                            @Query("tel") String tel,
                            @Query("province") String province,
                            @Query("city") String city,
                            @Query("area") String area,
                            @Query("detailed") String detailed,
                            @Query("value") String value,
                            @Query("arrived") String arrived
    );
    /**
     * Sends type and mendua as given, omitting either when null.
     */
    @GET(value = "GetCommodityCid.do")
    Call<String> GetCommodityCid(@Query("type") String type,
                            @Query("mendua") String mendua
    );
    @POST(value = "GetCommodityXQ.do")
    Call<String> GetCommodityXQ(@Query("cid") String cid,
                                @Query("uid") String uid,
                                @Query("token") String token
    );
    /**
     * cid and number are Strings and appear in the URL in this order.
     */
    @GET(value = "GetComonmDindan.do")
    Call<String> GetComonmDindan(@Query("cid") String cid,
                                 @Query("number") String number
    );
    /**
     * A POST whose only argument is a query parameter, so the request body is empty.
     */
    @POST(value = "GetAppShopHome.do")
    Call<String> GetAppShopHome(@Query("uid") String uid
    );
    /**
     * type is an int and is therefore always sent.
     */
    @GET(value = "GetGuideImage.do")
    Call<String> GetGuideImage(@Query("type") int type
    );
    /**
     * Sends the key cucl_id, while GetAppCurriculumClass below sends a Java parameter of that name
     * under cu_id.
     */
    @GET(value = "GetAppCurriculumClassCatalog.do")
    Call<String> GetAppCurriculumClassCatalog(@Query("uid") String uid,
                                                       @Query("cucl_id") String cucl_id
    );

    /**
     * The Java parameter is named cucl_id but goes out as cu_id, so it is not the same key the
     * catalog call sends.
     */
    @GET(value = "GetAppCurriculumClass.do")
    Call<String> GetAppCurriculumClass(@Query("uid") String uid,
                                       @Query("cu_id") String cucl_id
    );
    /**
     * cuclcase_id is passed through as a String without conversion.
     */
    @GET(value = "AddCurriculumClassCatalogScreenStat.do")
    Call<String> AddCurriculumClassCatalogScreenStat(@Query("uid") String uid,
                                       @Query("token") String token,
                                       @Query("cuclcase_id") String cuclcase_id
    );
    /**
     * AddCurTeacherzan and AddCurTeacherhua have identical paths and parameter lists, so they
     * issue the same request for the same arguments. Only the cu_type value the caller supplies
     * separates them.
     */
    @GET(value = "AddCurTeacher.do")
    Call<String> AddCurTeacherzan(@Query("uid") String uid,
                                            @Query("token") String token,
                                            @Query("cucl_id") String cucl_id,
                                            @Query("cu_type") String cu_type
    );
    /**
     * Same request shape as AddCurTeacherzan.
     */
    @GET(value = "AddCurTeacher.do")
    Call<String> AddCurTeacherhua(@Query("uid") String uid,
                                  @Query("token") String token,
                                  @Query("cucl_id") String cucl_id,
                                  @Query("cu_type") String cu_type
    );

    /**
     * uid is an int here, while most methods take it as a String. An int uid of 0 is sent as uid=0
     * instead of being omitted.
     */
    @GET(value = "GetAppNewsConsult.do")
    Call<String> GetAppNewsConsult(@Query("uid") int uid
    );
    /**
     * Both keys are ints and so are always present.
     */
    @GET(value = "HtNewsConsultationLable.do")
    Call<String> HtNewsConsultationLable(@Query("uid") int uid,
                                          @Query("type") int type
    );
    /**
     * new_lable_id is an int and is always sent.
     */
    @GET(value = "MofyAppNewsConsultationLable.do")
    Call<String> MofyAppNewsConsultationLable(@Query("uid") int uid,
                                         @Query("new_lable_id") int new_lable_id
    );
    /**
     * Sends no uid; both int keys are always present.
     */
    @GET(value = "HtNewsConsult.do")
    Call<String> HtNewsConsult(@Query("type") int type,
                               @Query("lable_id") int lable_id
    );
    /**
     * Sends only uid and token.
     */
    @GET(value = "GetQuesExamin.do")
    Call<String> GetQuesExamin(@Query("uid") String uid ,
                               @Query("token") String token
    );
    /**
     * Carries the same qc_id, q_id, ar_time, ar_qdid and ar_type keys as AddAppAnswerRecord, plus
     * e_type, whe_long, total_number, correct and qc_type.
     */
    @GET(value = "AddQuesExamin.do")
    Call<String> AddQuesExamin(@Query("uid") String uid ,
                               @Query("token") String token,
                               @Query("e_type") String e_type,
                               @Query("whe_long") String whe_long,
                               @Query("total_number") String total_number,
                               @Query("correct") String correct,
                               @Query("q_id") String q_id,
                               @Query("ar_time") String ar_time,
                               @Query("ar_qdid") String ar_qdid,
                               @Query("ar_type") String ar_type,
                               @Query("qc_id") String qc_id,
                               @Query("qc_type") String qc_type
    );
    /**
     * A subset of the keys AddQuesExamin sends, going to a different path.
     */
    @GET(value = "AddAppAnswerRecord.do")
    Call<String> AddAppAnswerRecord(@Query("uid") String uid ,
                               @Query("token") String token,
                               @Query("qc_id") String qc_id,
                               @Query("q_id") String q_id,
                               @Query("ar_time") String ar_time,
                               @Query("ar_qdid") String ar_qdid,
                               @Query("ar_type") String ar_type
                               );
    /**
     * Six Strings; coll_type and type are passed through exactly as given.
     */
    @GET(value = "AppClassQuesCollect.do")
    Call<String> AppClassQuesCollect(@Query("token") String token,
                                         @Query("uid") String uid ,
                                         @Query("cid") String cid ,
                                         @Query("type") String type ,
                                         @Query("q_id") String q_id,
                                         @Query("coll_type") String coll_type
                               );
    /**
     * value is free text in the query string; Retrofit percent-encodes it, so & and = in it cannot
     * start a new parameter.
     */
    @GET(value = "AddAppReportErrors.do")
    Call<String> AddAppReportErrors(@Query("uid") String uid ,
                                    @Query("token") String token,
                                    @Query("value") String value,
                                    @Query("q_id") String q_id
    );
    /**
     * cn_content and url are free text in a GET query and are percent-encoded the same way.
     */
    @GET(value = "AddAppClassNotes.do")
    Call<String> AddAppClassNotes(@Query("token") String token,
                                     @Query("uid") String uid,
                                     @Query("cn_title") String cn_title,
                                     @Query("cn_content") String cn_content,
                                     @Query("cid") String cid,
                                     @Query("cn_id") String cn_id,
                                     @Query("url") String url,
                                     @Query("type") String type
    );
    /**
     * content and url are sent in the query string like the note fields of AddAppClassNotes.
     */
    @GET(value = "AddAppClassLive.do")
    Call<String> AddAppClassLive(@Query("token") String token,
                                  @Query("uid") String uid,
                                  @Query("cid") String cid,
                                  @Query("cl_id") String cl_id,
                                  @Query("content") String content,
                                  @Query("url") String url,
                                  @Query("type") String type
    );
    /**
     * Sends token, uid and cid with no type key.
     */
    @GET(value = "GetClassQuesErrorUid.do")
    Call<String> GetClassQuesErrorUid(@Query("token") String token,
                                 @Query("uid") String uid ,
                                 @Query("cid") String cid
    );
    /**
     * Shares its path with GetClassQuesErrorUidTyi, which adds q_id.
     */
    @GET(value = "GetClassQuesErrorUidT.do")
    Call<String> GetClassQuesErrorUidT(@Query("type") String type ,
                                       @Query("uid") String uid,
                                       @Query("qs_id") String qs_id
    );

    /**
     * Adds q_id between uid and qs_id; keys appear in the URL in parameter order.
     */
    @GET(value = "GetClassQuesErrorUidT.do")
    Call<String> GetClassQuesErrorUidTyi(@Query("type") String type ,
                                       @Query("uid") String uid,
                                    @Query("q_id") String q_id,
                                       @Query("qs_id") String qs_id
    );





/**
 * Sends cq_id alongside cid to GetClassErrorQues.do.
 */
@GET(value = "GetClassErrorQues.do")
Call<String> GetClassErrorQues(@Query("token") String token,
                                   @Query("uid") String uid,
                                   @Query("cid") String cid,
                                   @Query("cq_id") String cq_id
                               );
    /**
     * state and type are Strings here, so either can be omitted by passing null.
     */
    @GET(value = "AppClassErrorQues.do")
    Call<String> AppClassErrorQues(@Query("uid") String uid ,
                      @Query("token") String token,
                      @Query("cid") String cid ,
                      @Query("q_id") String q_id ,
                      @Query("state") String state,
                      @Query("type") String type,
                      @Query("cq_id") String cq_id
    );
    /**
     * No parameters are sent.
     */
    @GET(value = "GetFileUploadApp.do")
    Call<String> GetFileUploadApp(
    );
    /**
     * postid and type are the only keys.
     */
    @GET(value = "GetOrderWuliu.do")
    Call<String> GetOrderWuliu(@Query("type") String type,
                               @Query("postid") String postid
    );
    /**
     * A POST with query-only arguments, so the body is empty.
     */
    @POST(value = "GetAppUserPersonal.do")
    Call<String> GetAppUserPersonal(@Query("token") String token,
                                    @Query("uid") String uid
    );
    /**
     * Twelve query parameters on a POST, so the URL carries all of them and the body stays empty.
     */
    @POST(value = "MofyAppPersonal.do")
    Call<String> MofyAppPersonal(@Query("token") String token,
                                 @Query("uid") String uid,
                                 @Query("user_url") String user_url,
                                 @Query("username") String username,
                                 @Query("sex") String sex,
                                 @Query("birthday") String birthday,
                                 @Query("province") String province,
                                 @Query("city") String city,
                                 @Query("area") String area,
                                 @Query("hunting_statu") String hunting_statu,
                                 @Query("hunting_time") String hunting_time,
                                 @Query("e_mail") String e_mail
    );
    /**
     * Paging values are Strings here, unlike the int paging of GetAppOrderList.
     */
    @GET(value = "GetAppClassLive.do")
    Call<String> GetAppClassLive(@Query("token") String token,
                                 @Query("uid") String uid,
                                 @Query("cid") String cid,
                                 @Query("pageNow") String pageNow,
                                 @Query("pageSize") String pageSize,
                                 @Query("type") String type
    );
    /**
     * Same identity keys as GetAppClassLive, without paging.
     */
    @GET(value = "GetAppClassNotes.do")
    Call<String> GetAppClassNotes(@Query("token") String token,
                                 @Query("uid") String uid,
                                 @Query("cid") String cid,
                                 @Query("type") String type
    );
    /**
     * Sends only token and uid.
     */
    @GET(value = "GetAppClassList.do")
    Call<String> GetAppClassList(@Query("token") String token,
                                 @Query("uid") String uid);
    /**
     * cp_type is a String, so it is dropped from the URL when null.
     */
    @GET(value = "GetAppProblem.do")
    Call<String> GetAppProblem(@Query("cucl_id") String cucl_id,
                               @Query("cp_type") String cp_type
    );
    /**
     * cp_value is free text in the query string.
     */
    @GET(value = "AddAppPrAnswer.do")
    Call<String> AddAppPrAnswer(@Query("uid") String uid,
                               @Query("token") String token,
                               @Query("cp_value") String cp_value,
                               @Query("cp_id") String cp_id
    );
    /**
     * Sends cucl_id with the answer-like cp_value and cp_type keys.
     */
    @GET(value = "AddAppProblem.do")
    Call<String> AddAppProblem(@Query("uid") String uid,
                               @Query("token") String token,
                               @Query("cucl_id") String cucl_id,
                               @Query("cp_value") String cp_value,
                               @Query("cp_type") String cp_type
    );
    /**
     * uid is the only key.
     */
    @GET(value = "GetAppShopCar.do")
    Call<String> GetAppShopCar(@Query("uid") String uid
    );
    /**
     * A POST whose arguments are all query parameters, so the body is empty.
     */
    @POST(value = "AddAppShopCar.do")
    Call<String> AddAppShopCar(@Query("cid") String cid,
                               @Query("uid") String uid,
                               @Query("type") String type
    );
    /**
     * Sends uid, token and cid.
     */
    @GET(value = "AddAppCollect.do")
    Call<String> AddAppCollect(@Query("uid") String uid,
                               @Query("token") String token,
                               @Query("cid") String cid
    );
    /**
     * type is a String and is omitted when null.
     */
    @GET(value = "GetUserIntegralRecord.do")
    Call<String> GetUserIntegralRecord(@Query("token") String token,
                                        @Query("uid") String uid,
                                        @Query("type") String type
    );
    /**
     * numbes is passed through as a String, as in AddDingDan.
     */
    @GET(value = "GetUserCommonm.do")
    Call<String> GetUserCommonm(@Query("uid") String uid,
                                       @Query("token") String token,
                                       @Query("cid") String cid,
                                       @Query("numbes") String numbes
    );
    /**
     * Identifies the address by aid alone.
     */
    @GET(value = "DeleAppAddress.do")
    Call<String> DeleAppAddress(@Query("aid") String aid
    );
    /**
     * Shares AddDingDanCurriculum.do with AddDingDanCurrivip, which sends token, cualmen and type
     * instead of cucl_id.
     */
    @GET(value = "AddDingDanCurriculum.do")
    Call<String> AddDingDanCurriculum(@Query("uid") String uid,
                               @Query("cucl_id") String cucl_id
    );
    /**
     * Same path as AddDingDanCurriculum, with a different key set.
     */
    @GET(value = "AddDingDanCurriculum.do")
    Call<String> AddDingDanCurrivip(@Query("uid") String uid,
                                      @Query("token") String token,
                                      @Query("cualmen") String cualmen,
                                      @Query("type") String type
    );
    /**
     * Same address keys as MofyAppAddress, without aid.
     */
    @GET(value = "AddAppAddress.do")
    Call<String> AddAppAddress(@Query("uid") String uid,
                               @Query("name") String name,
                               @Query("tel") String tel,
                               @Query("province") String province,
                               @Query("city") String city,
                               @Query("area") String area,
                               @Query("detailed") String detailed,
                               @Query("type") String type
    );
    /**
     * Adds aid to the AddAppAddress key set.
     */
    @GET(value = "MofyAppAddress.do")
    Call<String> MofyAppAddress(@Query("uid") String uid,
                                @Query("name") String name,
                                @Query("tel") String tel,
                                @Query("province") String province,
                                @Query("city") String city,
                                @Query("area") String area,
                                @Query("detailed") String detailed,
                                @Query("type") String type,
                                @Query("aid") String aid
    );
    /**
     * Sends only token and uid.
     */
    @GET(value = "AddShare.do")
    Call<String> AddShare(@Query("token") String token,
                          @Query("uid") String uid
    );
    /**
     * activation_code is sent as given, percent-encoded.
     */
    @GET(value = "ActivatioCode.do")
    Call<String> ActivatioCode(@Query("token") String token,
                               @Query("uid") String uid,
                               @Query("activation_code") String activation_code
    );
    /**
     * oid identifies the order.
     */
    @GET(value = "GetUserConfirm.do")
    Call<String> GetUserConfirm(@Query("uid") String uid,
                                @Query("token") String token,
                                @Query("oid") String oid
    );
    /**
     * Same keys as PayOrderMeat, on a different path.
     */
    @GET(value = "PayOrderDingDanC.do")
    Call<String> PayOrderDingDanC(@Query("token") String token,
                                  @Query("uid") String uid,
                                  @Query("oid") String oid
    );
    /**
     * The method name differs from its path, PayOrderDingDan.do, which is what is requested.
     */
    @GET(value = "PayOrderDingDan.do")
    Call<String> PayOrderMeat(@Query("token") String token,
                              @Query("uid") String uid,
                              @Query("oid") String oid
    );
    /**
     * Uses order_number instead of oid.
     */
    @GET(value = "PayOrderLive.do")
    Call<String> PayOrderLive(@Query("token") String token,
                              @Query("uid") String uid,
                              @Query("order_number") String order_number
    );
    /**
     * Paging is int, so both keys are always sent; for example, 2 and 10 append
     * pageNow=2&pageSize=10.
     */
    @GET(value = "GetAppOrderList.do")
    Call<String> GetAppOrderList(@Query("uid") String uid,
                                 @Query("state") String state,
                                 @Query("pageNow") int pageNow,
                                 @Query("pageSize") int pageSize
    );
    /**
     * Sends uid, token and oid.
     */
    @GET(value = "GetAppOrderXQ.do")
    Call<String> GetAppOrderXQ(@Query("uid") String uid,
                               @Query("token") String token,
                               @Query("oid") String oid
    );
    /**
     * uid is the only key.
     */
    @GET(value = "GetAppAddress.do")
    Call<String> GetAppAddress(@Query("uid") String uid
    );

    /**
     * qiaodao is passed through as a String.
     */
    @GET(value = "HtSchoolAttendance.do")
    Call<String> HtSchoolAttendance(@Query("uid") String uid,
                                @Query("cid") String cid,
                                @Query("qiaodao") String qiaodao,
                                @Query("type") String type
    );
}
