/*
 * Declares the server endpoints as a Retrofit interface. Each method pairs an HTTP verb with a
 * relative path constant from Urls and returns an rx Observable of the declared bean type. Each
 * @Path argument replaces the {name} placeholder of the same name in that path, and @Query
 * arguments are appended to the query string. @Body maps are sent as the request body through
 * whatever converter the Retrofit instance is built with. No request is sent until the returned
 * Observable is subscribed to, for example by a BaseSubscriber.
 */
package http;

import bean.ClassBean;
import bean.HistoryBean;
import bean.HistoryDetailBean;
import bean.HistoryPopBean;
import bean.HuibenIndexBean;
import bean.HuibenInfoBean;
import bean.HuibenListBean;
import bean.LoginBean;
import bean.MusicBean;
import bean.MusicListBean;
import bean.OssBean;
import bean.ReportDetailBean;
import bean.ReportListBean;
import bean.SHwListDetailBean;
import bean.StatDetailBean;
import bean.StudentBean;
import bean.StudentHwListBean;
import bean.StudentInfoBean;
import bean.UserReportBean;
import bean.VersionBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several methods share a path and differ only by verb or arguments. getUserReport and
 * commitUserReport use the same report path with GET and POST. getClassList and getReportList use
 * two constants that hold the same path. getHuibenInfo and getStudentHwListScoreDetail both hit
 * storybooks/{storybook_id}, the second adding three query values: bookId 5, home_id 2, item_id 3
 * and student_id 4 give storybooks/5?homework_id=2&item_id=3&student_id=4. getHuibenList with id
 * "3" and index 2 gives groups/1/levels/3/storybooks/page/2. searchHuiben puts the search text
 * into the path, where Retrofit percent-encodes it by default.
 */
public interface ApiService {
    // 登陆
    @POST(Urls.login)
    Observable<LoginBean> login(
            @Body Map params
    );


    // 获取班级列表
    @GET(Urls.getclass_list)
    Observable<ClassBean> getClassList();


    //hw_reading_report_class
    @GET(Urls.get_report_list)
    Observable<ReportListBean> getReportList();
    //hw_reading_report_student_detail
    @GET(Urls.getstudent_list)
    Observable<StudentBean> getStudentList(@Path("id") int id);
    //hw_reading_report
    @GET(Urls.get_user_report)
    Observable<UserReportBean> getUserReport(@Path("user_id") int user_id,@Path("date") String date);

    // 上報學生報告
    @POST(Urls.get_user_report)
    Observable<UserReportBean> commitUserReport(@Path("user_id") int user_id,@Path("date") String date,@Body Map params);
    // 提交班级评分
    @POST(Urls.commit_stat_detail)
    Observable<Object> commit_stat_detail(@Body Map params,@Path("class_id") int class_id,@Path("start_date") String start_date,@Path("end_date") String end_date);

    // 繪本統計
    @POST(Urls.statistical_huiben_info)
    Observable<Object> statistical_huiben_info(@Body Map params);


    //hw_reading_report_class_detail
    @GET(Urls.get_report_detail)
    Observable<ReportDetailBean> getReportDetail(@Path("class_id") int class_id,@Path("date") String date);
    // 學習統計 班級概覽
    @GET(Urls.get_stat_detail)
    Observable<StatDetailBean> getStatDetail(@Path("class_id") int class_id,@Path("start_date") String start_date,@Path("end_date") String end_date);

    // 获取视频分级列表
    @GET(Urls.get_vidoe_level)
    Observable<MusicBean> getVideoLevel();

    // 获取视频列表
    @GET(Urls.get_video_list)
    Observable<MusicListBean> getVideoList(@Path("id") int id);

    // 获取音频分级列表
    @GET(Urls.get_music_level)
    Observable<MusicBean> getMusicLevel();

    // 通过 ID 查看
    @GET(Urls.get_info)
    Observable<StudentInfoBean> get_info(@Path("id") int id);

    // 更新用户统计信息
    @POST(Urls.commit_info)
    Observable<StudentInfoBean> commit_info(@Body Map params);

    // 添加音频播放时长
    @POST(Urls.music_time)
    Observable<MusicBean> music_time(@Body Map params);

    // 获取音频列表
    @GET(Urls.get_music_list)
    Observable<MusicListBean> getMusicList(@Path("id") int id);

    // 上传资源
    @POST(Urls.upload_resource)
    Observable<Object> upload_resource(@Body Map params);

    // 获取繪本首頁數據
    @GET(Urls.get_huiben_index)
    Observable<HuibenIndexBean> getHuibenIndex();

    // 获取繪本列表
    @GET(Urls.get_huiben_list)
    Observable<HuibenListBean> getHuibenList(@Path("id")String id, @Path("index")int index);

    // 获取繪本详情
    @GET(Urls.get_huiben_info)
    Observable<List<HuibenInfoBean>> getHuibenInfo(@Path("storybook_id")int id);

    // 获取 AliYun OSS 秘钥
    @GET(Urls.get_oss)
    Observable<OssBean> getOss();

    // 發佈作業
    @POST(Urls.publish_hw)
    Observable<HuibenInfoBean> publish_hw(@Path("id")int classId, @Body Map params);

    // 历史作业
    @GET(Urls.history_hw)
    Observable<HistoryBean> getHistoryHw();

    // 刪除历史作业
    @DELETE(Urls.del_history_hw)
    Observable<HistoryBean> delHistoryHw(@Path("id")int id);

    // 历史作业详情
    @GET(Urls.history_hwlist)
    Observable<List<HistoryDetailBean>> getHistoryHwList(@Path("id")int id);

    // 历史作业中某学生提交的作業
    @GET(Urls.history_hwdetail)
    Observable<List<HistoryPopBean>> getHistoryHwDetail(@Path("homework_id")int homeworkId, @Path("user_id")int userId);

    // 学生作业列表
    @GET(Urls.student_hwlist)
    Observable<StudentHwListBean> getStudentHwList();

    // 学生作业列表内詳情
    @GET(Urls.student_hwlist_detail)
    Observable<SHwListDetailBean> getStudentHwListDetail(@Path("homework_id")int homeworkId);

    // 学生作业列表得分詳情
    @GET(Urls.student_hwlist_Score_detail)
    Observable<List<HuibenInfoBean>> getStudentHwListScoreDetail(@Path("storybook_id")int bookId, @Query("homework_id") int home_id, @Query("item_id") int item_id, @Query("student_id") int student_id);

    // 添加繪本某頁得分
    @POST(Urls.commit_score)
    Observable<HuibenInfoBean> commit_score(@Body Map params);

    // 添加繪本總得分
    @POST(Urls.commit_total_score)
    Observable<HuibenInfoBean> commit_total_score(@Body Map params);

    // 通过关键字 查找繪本
    @GET(Urls.search_huiben)
    Observable<List<HuibenListBean.RowsBean>> searchHuiben(@Path("content")String content);

    // 檢測 android 版本更新
    @GET(Urls.get_version)
    Observable<VersionBean> get_version();
}
