/*
 * Declares the app's server endpoints as a Retrofit interface, where each method becomes an HTTP
 * POST to its path. All methods but uploadImg send a form-encoded body built from a String map.
 * Each returns the raw response body as a String and leaves parsing to the caller, so the Retrofit
 * instance needs a converter that produces String. uploadImg instead sends a prebuilt
 * MultipartBody as the whole request body, so the caller sets its type and parts. Nothing goes out
 * until the returned Call is executed or enqueued.
 */
package com.pelredor.dsexamination.config;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit.create builds the implementation; no path has a leading slash, so each is appended to
 * the base URL's path, which Retrofit requires to end in '/'.
 */
public interface APIService {

    //登录
    @FormUrlEncoded
    @POST("login.api")
    Call<String> Login(@FieldMap Map<String, String> hash);
    //注册
    @FormUrlEncoded
    @POST("reg.api")
    Call<String> register(@FieldMap Map<String, String> hash);
    //验证码
    @FormUrlEncoded
    @POST("regCode.api")
    Call<String> SendCode(@FieldMap Map<String, String> hash);

    //微信登录
    @FormUrlEncoded
    @POST("wxLogin.api")
    Call<String> wxLogin(@FieldMap Map<String, String> hash);

    //微信绑定手机时候找验证码
    @FormUrlEncoded
    @POST("bindWxFindCode.api")
    Call<String> bindWxFindCode(@FieldMap Map<String, String> hash);

    //微信绑定
    @FormUrlEncoded
    @POST("bindWx.api")
    Call<String> bindWx(@FieldMap Map<String, String> hash);

    //        手机号登录接口
    @FormUrlEncoded
    @POST("phoneLogin.api")
    Call<String> phoneLogin(@FieldMap Map<String, String> hash);
    //首页
    @FormUrlEncoded
    @POST("home.api")
    Call<String> home(@FieldMap Map<String, String> hash);

    //所有科目
    @FormUrlEncoded
    @POST("getKaoShiKeMu.api")
    Call<String> getKaoShiKeMu(@FieldMap Map<String, String> hash);

    //根据课程章节、获取课件列表
    @FormUrlEncoded
    @POST("getChapterCurriculums.api")
    Call<String> getChapterCurriculums(@FieldMap Map<String, String> hash);

//    课程问答
    @FormUrlEncoded
    @POST("getUnitTopics.api")
    Call<String> getUnitTopics(@FieldMap Map<String, String> hash);

    /**
     * As with every form method here, each map entry becomes one URL-encoded field; an empty map
     * sends an empty body, while a null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("buyMember.api")
    Call<String> buyMember(@FieldMap Map<String, String> hash);

    /**
     * A returned Call runs once: execute or enqueue it a single time, and call clone() to retry
     * the same request.
     */
    @FormUrlEncoded
    @POST("payCourseware.api")
    Call<String> payCourseware(@FieldMap Map<String, String> hash);
//期刊
    @FormUrlEncoded
    @POST("articleClass.api")
    Call<String> articleClass(@FieldMap Map<String, String> hash);

    /**
     * articleClass, articleList and articleSearch share one signature and differ only in path, so
     * swapping one for another still compiles but reaches a different endpoint.
     */
    @FormUrlEncoded
    @POST("articleList.api")
    Call<String> articleList(@FieldMap Map<String, String> hash);
//期刊搜索
    @FormUrlEncoded
    @POST("articleSearch.api")
    Call<String> articleSearch(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("homeArticle.api")
    Call<String> homeArticle(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("getMyCollection.api")
    Call<String> getMyCollection(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("myInfo.api")
    Call<String> myInfo(@FieldMap Map<String, String> hash);

    //    我的消息
    @FormUrlEncoded
    @POST("getMyMessages.api")
    Call<String> getMyMessages(@FieldMap Map<String, String> hash);
    //    我的课程
    @FormUrlEncoded
    @POST("getMyCourse.api")
    Call<String> getMyCourse(@FieldMap Map<String, String> hash);

    //会员卡密
    @FormUrlEncoded
    @POST("activationCard.api")
    Call<String> activationCard(@FieldMap Map<String, String> hash);

    //课程卡密
    @FormUrlEncoded
    @POST("getActivationInfo.api")
    Call<String> getActivationInfo(@FieldMap Map<String, String> hash);

    //签到
    @FormUrlEncoded
    @POST("signIn.api")
    Call<String> signIn(@FieldMap Map<String, String> hash);
//    清除消息
    @FormUrlEncoded
    @POST("messagesRead.api")
    Call<String> messagesRead(@FieldMap Map<String, String> hash);
    //    每日一题
    @FormUrlEncoded
    @POST("getDailyTopics.api")
    Call<String> getDailyTopics(@FieldMap Map<String, String> hash);
    //    每日一题题库分类
    @FormUrlEncoded
    @POST("getDailyTopicTaxonomy.api")
    Call<String> getDailyTopicTaxonomy(@FieldMap Map<String, String> hash);

    /**
     * Differs from getDailyTopicTaxonomy above only in its path; the map's fields are the only
     * other input.
     */
    @FormUrlEncoded
    @POST("getTopicTaxonomy.api")
    Call<String> getTopicTaxonomy(@FieldMap Map<String, String> hash);
    //    首页门店
    @FormUrlEncoded
    @POST("homeGetMallAdvert.api")
    Call<String> homeGetMallAdvert(@FieldMap Map<String, String> hash);
    //    设置课程进度
    @FormUrlEncoded
    @POST("setStudentCourseProgress.api")
    Call<String> setStudentCourseProgress(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("findCode.api")
    Call<String> findCode(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("findPassword.api")
    Call<String> findPassword(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("getCurricularTaxonomy.api")
    Call<String> getCurricularTaxonomy(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("getAllCurriculum.api")
    Call<String> getAllCurriculum(@FieldMap Map<String, String> hash);
    //单元列表
    @FormUrlEncoded
    @POST("getUnitList.api")
    Call<String> getUnitList(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("homeCall.api")
    Call<String> homeCall(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("getMediaQuestion.api")
    Call<String> getMediaQuestion(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("getOriginalQuestion.api")
    Call<String> getOriginalQuestion(@FieldMap Map<String, String> hash);
    //单元练习收藏
    @FormUrlEncoded
    @POST("unitExercisesCollect.api")
    Call<String> unitExercisesCollect(@FieldMap Map<String, String> hash);
    //模拟测试--获取模拟题库
    @FormUrlEncoded
    @POST("getSimulationQuestion.api")
    Call<String> getSimulationQuestion(@FieldMap Map<String, String> hash);

    /**
     * Same signature as getStage below; only the path chooses which endpoint answers.
     */
    @FormUrlEncoded
    @POST("getSetmealStage.api")
    Call<String> getSetmealStage(@FieldMap Map<String, String> hash);

    //获取阶段；
    @FormUrlEncoded
    @POST("getStage.api")
    Call<String> getStage(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("subPastQuestions.api")
    Call<String> subPastQuestions(@FieldMap Map<String, String> hash);
//获取错题排行榜
    @FormUrlEncoded
    @POST("wrongRanking.api")
    Call<String> wrongRanking(@FieldMap Map<String, String> hash);
//获取历史测试
@FormUrlEncoded
@POST("getTestStatInfo.api")
Call<String> getTestStatInfo(@FieldMap Map<String, String> hash);
//模拟测试排行榜
    @FormUrlEncoded
    @POST("getTestStatList.api")
    Call<String> getTestStatList(@FieldMap Map<String, String> hash);

@FormUrlEncoded
@POST("getSecretQuestion.api")
Call<String> getSecretQuestion(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("setStudentTestState.api")
    Call<String>  setStudentTestState(@FieldMap Map<String, String> hash);

@FormUrlEncoded
@POST("getSecretVolume.api")
Call<String>  getSecretVolume(@FieldMap Map<String, String> hash);



@FormUrlEncoded
@POST("getSubjectType.api")
Call<String>  getSubjectType(@FieldMap Map<String, String> hash);
    //    上传图片
@POST("uploadImg.api")
Call<String>  uploadImg(@Body MultipartBody img);
//    设置屏蔽词汇
@FormUrlEncoded
@POST("forbiddenWords.api")
Call<String> forbiddenWords(@FieldMap Map<String, String> hash);
//显示讲师信息
    @FormUrlEncoded
    @POST("showTeacherInfo.api")
    Call<String> showTeacherInfo(@FieldMap Map<String, String> hash);

/**
 * Differs from studentLaunchAttendance below only in path, so the caller picks the endpoint by
 * method, not by any field.
 */
@FormUrlEncoded
@POST("liveLaunchAttendance.api")
Call<String> liveLaunchAttendance(@FieldMap Map<String, String> hash);

@FormUrlEncoded
@POST("studentLaunchAttendance.api")
Call<String> studentLaunchAttendance(@FieldMap Map<String, String> hash);
        //    获取讲师课件接口
    @FormUrlEncoded
    @POST("getCourse.api")
    Call<String> getCourse(@FieldMap Map<String, String> hash);
//点击量统计接口
@FormUrlEncoded
@POST("clickStatistics.api")
Call<String> clickStatistics(@FieldMap Map<String, String> hash);


    //直播添加点赞
    @FormUrlEncoded
    @POST("SendPraise.api")
    Call<String> SendPraise(@FieldMap Map<String, String> hash);

//获取推送直播的信息接口
@FormUrlEncoded
@POST("pushGroupChat.api")
Call<String> pushGroupChat(@FieldMap Map<String, String> hash);
//    获取直播回顾列表
@FormUrlEncoded
@POST("getLiveHomeListNew.api")
Call<String> getLiveHomeList(@FieldMap Map<String, String> hash);

    //    加载更多直播回顾列表
    @FormUrlEncoded
    @POST("getLiveHomeMore.api")
    Call<String> getLiveHomeMore(@FieldMap Map<String, String> hash);

//    精品课堂
    @FormUrlEncoded
    @POST("getExcellentClassroom.api")
    Call<String> getExcellentClassroom(@FieldMap Map<String, String> hash);

/**
 * Paths are sent exactly as written, so mixed-case ones such as LiveInOut.api below,
 * SendPraise.api and SendFlowers.api must match the server's case.
 */
@FormUrlEncoded
@POST("pushFlower.api")
Call<String> pushFlower(@FieldMap Map<String, String> hash);

//用户登录、退出直播接口
@FormUrlEncoded
@POST("LiveInOut.api")
Call<String> LiveInOut(@FieldMap Map<String, String> hash);

@FormUrlEncoded
@POST("changeLiveUrl.api")
Call<String> changeLiveUrl(@FieldMap Map<String, String> hash);
//直播答题接口
@FormUrlEncoded
@POST("liveDaTi.api")
Call<String> liveDaTi(@FieldMap Map<String, String> hash);
//提交用户直播答题答案
@FormUrlEncoded
@POST("liveTiJiaoDaTi.api")
Call<String> liveTiJiaoDaTi(@FieldMap Map<String, String> hash);

//直播获取答题题目
@FormUrlEncoded
@POST("liveGetTi.api")
Call<String> liveGetTi(@FieldMap Map<String, String> hash);

/**
 * One of three flower-named endpoints, next to pushFlower and SendFlowers, each with its own path
 * and no shared logic on this side.
 */
@FormUrlEncoded
@POST("liveFlower.api")
Call<String> liveFlower(@FieldMap Map<String, String> hash);

//直播结束统计
@FormUrlEncoded
@POST("liveDaTiCensus.api")
Call<String> liveDaTiCensus(@FieldMap Map<String, String> hash);


//修改用户资料
@FormUrlEncoded
@POST("changeMyInfo.api")
Call<String> changeMyInfo(@FieldMap Map<String, String> hash);

//修改直播时长
@FormUrlEncoded
@POST("changeLiveTime.api")
Call<String> changeLiveTime(@FieldMap Map<String, String> hash);

//反馈接口
@FormUrlEncoded
@POST("feedback.api")
Call<String> feedback(@FieldMap Map<String, String> hash);


@FormUrlEncoded
@POST("reportErrors.api")
Call<String> reportErrors(@FieldMap Map<String, String> hash);

/**
 * Shares its signature with setStudentCourseProgress and differs only in path.
 */
@FormUrlEncoded
@POST("setStudentCourseTimes.api")
Call<String> setStudentCourseTimes(@FieldMap Map<String, String> hash);

    @FormUrlEncoded
    @POST("myYue.api")
    Call<String> myYue(@FieldMap Map<String, String> hash);

@FormUrlEncoded
@POST("myPoints.api")
Call<String> myPoints(@FieldMap Map<String, String> hash);

/**
 * The Java name drops the New suffix of its path; getLiveHomeList, getMyLiveList and
 * getCustomerService do the same, and the annotation, not the name, decides the endpoint.
 */
@FormUrlEncoded
@POST("getLiveSectionNew.api")
Call<String> getLiveSection(@FieldMap Map<String, String> hash);


//送花
@FormUrlEncoded
@POST("SendFlowers.api")
Call<String> SendFlowers(@FieldMap Map<String, String> hash);

//    获取直播首页接口
@FormUrlEncoded
@POST("getLiveHome.api")
Call<String> getLiveHome(@FieldMap Map<String, String> hash);


    /**
     * Posts to getMyLiveListNew.api even though the method name has no suffix.
     */
    @FormUrlEncoded
    @POST("getMyLiveListNew.api")
    Call<String> getMyLiveList(@FieldMap Map<String, String> hash);

//版本接口
@FormUrlEncoded
@POST("version.api")
Call<String> version(@FieldMap Map<String, String> hash);
/**
 * A request with no fields still needs a map argument: pass an empty map rather than null.
 */
@FormUrlEncoded
@POST("appConfig.api")
Call<String> appConfig(@FieldMap Map<String, String> hash);


@FormUrlEncoded
@POST("appMokaoAuth.api")
Call<String> appMokaoAuth (@FieldMap Map<String, String> hash);

/**
 * Posts to getCustomerServiceNew.api, so searching the method name alone will not find the server
 * path.
 */
@FormUrlEncoded
@POST("getCustomerServiceNew.api")
Call<String> getCustomerService(@FieldMap Map<String, String> hash);
}
