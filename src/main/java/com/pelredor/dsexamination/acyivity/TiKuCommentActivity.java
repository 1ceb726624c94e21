/*
 * Shows an answer sheet for a practice set passed in through the starting Intent. Tapping a grid
 * cell opens a popup with that question's type, counts, media, options, the options the user
 * picked, the reference answer and the analysis. While loading, initData also counts two kinds of
 * results by duicuo and sends both counts with the stored api token. The back and submit buttons
 * both just close the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.DaTiKa2Adapter;
import com.pelredor.dsexamination.adapter.TextListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DanYuanLianXiInfoBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiKuCommentActivity extends BaseActivity {
	@Bind(R.id.gridview)
	GridView gridView;
	private DaTiKa2Adapter daTiKa2Adapter;
	private DanYuanLianXiInfoBean danYuanLianXiInfoBean;
	private List<Answer> answerList;
	private CenterPopWindow window;

	/**
	 * Letters for option numbers 1 to 6, indexed by the option number minus one.
	 */
	private String[] data = new String[]{"A","B","C","D","E","F"};

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ti_ku_comment);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		// Needs an "entity" extra holding a Serializable DanYuanLianXiInfoBean; if the Intent has
		// no extras, getExtras() returns null and this line throws.
		danYuanLianXiInfoBean = (DanYuanLianXiInfoBean) getIntent().getExtras().getSerializable("entity");
		daTiKa2Adapter = new DaTiKa2Adapter(danYuanLianXiInfoBean.getData(), this);
		gridView.setAdapter(daTiKa2Adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap builds a new popup and replaces the window field; both ivchacha and
				// rlclose dismiss whichever popup the field holds at that time.
				window = new CenterPopWindow(TiKuCommentActivity.this, R.layout.dialog_tj);
				ImageView ivImg = (ImageView) window.getView(R.id.ivimg);
				JzvdStdSpeedSmall videoplayer = (JzvdStdSpeedSmall) window.getView(R.id.videoplayer);
				window.setOnClickListener(R.id.ivchacha, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismissPopupWindow();
					}
				});
				window.setOnClickListener(R.id.rlclose, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismissPopupWindow();
					}
				});
				String type;
				// Type 1 is labelled single-choice and type 2 multiple-choice; any other value
				// falls through to the true/false label.
				if (1 == danYuanLianXiInfoBean.getData().get(position).getType()) {
					type = "【单选题】";
				} else if (2 == danYuanLianXiInfoBean.getData().get(position).getType()) {
					type = "【多选题】";
				} else {
					type = "【判断题】";
				}
				window.setText(R.id.tvType, type + "  " + danYuanLianXiInfoBean.getData().get(position).getQuestion_type() + "题型");
				window.setText(R.id.tvid, "ID:" + danYuanLianXiInfoBean.getData().get(position).getId());
				window.setText(R.id.tvdatiNumber, "答题次数" + danYuanLianXiInfoBean.getData().get(position).getFinished_count() + "次");
				// The zero check avoids dividing by zero. Otherwise the rate uses integer maths: 7
				// answers with 2 errors gives (7 - 2) * 100 / 7 = 71%.
				if (danYuanLianXiInfoBean.getData().get(position).getFinished_count() == 0) {
					window.setText(R.id.tvzql, "综合正确率: 0%");
				} else {
					window.setText(R.id.tvzql, "综合正确率: " + (danYuanLianXiInfoBean.getData().get(position).getFinished_count() - danYuanLianXiInfoBean.getData().get(position).getError_count()) * 100 / danYuanLianXiInfoBean.getData().get(position).getFinished_count() + "%");
				}
				if (TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getVideo())) {
					videoplayer.setVisibility(View.GONE);
				} else {
					videoplayer.setVisibility(View.VISIBLE);
					// The question's video URL goes to the player, while the thumbnail is always
					// the same fixed image URL.
					videoplayer.setUp(danYuanLianXiInfoBean.getData().get(position).getVideo(), "视频题", 0);
					Picasso.with(TiKuCommentActivity.this).load("http://media.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg")
							.into(videoplayer.thumbImageView);
				}
				if (TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getPicture())) {
					ivImg.setVisibility(View.GONE);
				} else {
					ivImg.setVisibility(View.VISIBLE);
					Picasso.with(TiKuCommentActivity.this).load(danYuanLianXiInfoBean.getData().get(position).getPicture()).into(ivImg);
				}
				window.setText(R.id.tvTi, danYuanLianXiInfoBean.getData().get(position).getTitle());
				// Non-empty options are added in order 1 to 6 and empty ones are skipped, so the
				// list index equals the option number minus one only while no earlier option is
				// empty.
				answerList = new ArrayList<>();
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption1())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption1(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption2())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption2(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption3())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption3(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption4())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption4(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption5())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption5(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(position).getOption6())) {
					Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(position).getAnswer(), danYuanLianXiInfoBean.getData().get(position).getOption6(), 0, danYuanLianXiInfoBean.getData().get(position).getId());
					answerList.add(answer);
				}
				// xuanxiang holds picked option numbers such as "1,3"; each one sets qd_id on the
				// option at index number - 1. Every number must therefore fall between 1 and the
				// list size. Empty pieces, such as those from a trailing comma, are skipped.
				if (danYuanLianXiInfoBean.getData().get(position).getDuicuo() != 0) {
					// 标记用户选过的选项（以逗号分隔的选项序号）
					String[] card = danYuanLianXiInfoBean.getData().get(position).getXuanxiang().split(",");
					for (int j = 0; j < card.length; j++) {
						if (!TextUtils.isEmpty(card[j])) {
							answerList.get(Integer.valueOf(card[j]) - 1).setQd_id(Integer.valueOf(card[j]));
						}
					}
				}
				TextListAdapter adapter = new TextListAdapter(TiKuCommentActivity.this, answerList, danYuanLianXiInfoBean.getData().get(position).getChongci());
				window.setListAdapter(R.id.mlist, adapter);
				String shangChuan = danYuanLianXiInfoBean.getData().get(position).getAnswer();
				// Each character of the answer string is read as a single option digit from 1 to
				// 6, so "13" becomes "AC". Any other character throws when it is parsed or used as
				// an index.
				char[] list2 = shangChuan.toCharArray();

					// 将答案中的选项序号转换为字母
					String canti="";
					for (int k = 0; k < list2.length; k++) {
						String s = String.valueOf(list2[k]);
						canti  = canti+data[Integer.valueOf(s)-1];
					}

				window.setText(R.id.tvcorrects, "参考答案: " + canti);
				window.setText(R.id.tvdaanjie, "【解析】" + danYuanLianXiInfoBean.getData().get(position).getAnalysis());
			}
		});
		// j counts questions with duicuo 1; z counts those with duicuo 2 that also have a
		// non-empty xuanxiang. A duicuo 2 entry with nothing picked is left out of both counts.
		int i, j = 0, z = 0;
		for (i = 0; i < danYuanLianXiInfoBean.getData().size(); i++) {
			if (1 == danYuanLianXiInfoBean.getData().get(i).getDuicuo()) {
				j++;
			}
			if (2 == danYuanLianXiInfoBean.getData().get(i).getDuicuo() && !TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getXuanxiang())) {
				z++;
			}
		}
		setStudentTestState(j, z);
	}

	/**
	 * Sends the two counts as strings together with the api token read from SharedPreferences. The
	 * call is asynchronous, and success, parse failure and network failure all hide the wait
	 * dialog.
	 */
	public void setStudentTestState(int true_num, int false_num) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("true_num", "" + true_num);
		params.put("false_num", "" + false_num);
		params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
		BaseApplication.apiService.setStudentTestState(params).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				try {
					// A null body or non-JSON text throws here and is caught below, which still
					// hides the dialog.
					JSONObject jsonObject = new JSONObject(response.body().toString());
					int code = jsonObject.getInt("code");
					hideWaitDialog();
				} catch (Exception error) {
					error.printStackTrace();
					hideWaitDialog();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				hideWaitDialog();
			}
		});
	}

	/**
	 * Both ids take the same path and only finish the activity; nothing is submitted from here.
	 */
	@OnClick({R.id.iv_back, R.id.tvtijiaodaan})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
			case R.id.tvtijiaodaan:
				finish();
				break;
		}
	}
}
