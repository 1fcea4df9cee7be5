/*
 * Shows a paged, pull-to-refresh list of job seekers that can be filtered by job type, sex and
 * city. Three dropdown popups write their choice into the shared queryParams map and call
 * resetAndLoad, which asks the presenter for page 1. Load-more raises pageIndex and asks for the
 * next page. The presenter answers through showSeekerList, loadFinish, loadError and
 * showNetWorkErrorView, which use the refreshing flag to decide whether a reply replaces the list
 * or is appended to it. initData must run before any load, because loadPage uses the adapter and
 * presenter that initData creates.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment.seeker;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.shellbusiness.contract.seeker.SeekerContract;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.main.adapter.JobSeekerAdapter;
import cn.com.zallaro.shellbusiness.modular.seeker.MyAttentionSeekerActivity;
import cn.com.zallaro.shellbusiness.presenter.talent.TalentPresenter;
import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSeekerFragment extends BaseViewFragment implements SeekerContract.View2 {

	private JobSeekerAdapter adapter;
	private TalentPresenter presenter;
	/**
	 * Backing list handed to the adapter. It is cleared and refilled in place, and the adapter is
	 * then notified.
	 */
	private List<SeekerBean> seekers = new ArrayList<>();
	/**
	 * Request parameters sent with every load. An empty filter value means that filter is not
	 * applied, and pageIndex is rewritten before each request.
	 */
	private Map<String, String> queryParams = new HashMap<>();
	/**
	 * One-based index of the page that the next or pending request asks for.
	 */
	private int pageIndex = 1;
	/**
	 * True while a first-page load is pending, so its reply replaces the list. It starts as true
	 * so that the very first reply also replaces the list, and item taps are ignored while it is
	 * set.
	 */
	private boolean refreshing = true;

	private CityChoosePopupWindow cityPopup;
	private SexChoosePopupWindow sexPopup;
	private JobTypePopupWindow jobTypePopup;

	@BindView(R.id.tv_job_type) DrawCenterTextView tvJobType;
	@BindView(R.id.tv_seeker_sex) DrawCenterTextView tvSeekerSex;
	@BindView(R.id.tv_city) TextView tvCity;
	@BindView(R.id.job_seeker_recycler_view) RecyclerView jobSeekerRecyclerView;
	@BindView(R.id.seeker_swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.ll_top_choose_seeker)
	LinearLayout llTopChooseSeeker;
	@BindView(R.id.rl_header_seeker)
	RelativeLayout rlHeaderSeeker;

	@Override protected int getLayoutId() {
		return R.layout.fragment_job_seeker;
	}

	@Override protected void initView(View view) {
		// A null job only clears the highlight and leaves the popup open. Otherwise value 0 is
		// sent as an empty jobType, any other value is sent as its number, and the list restarts
		// at page 1.
		jobTypePopup = new JobTypePopupWindow(getActivity(), new JobTypePopupWindow.OnJobTypeSelectedListener() {
			@Override public void onJobTypeSelected(JobDictBean job) {
				unhighlightView(tvJobType);
				if (job == null) return;
				jobTypePopup.dismiss();
				tvJobType.setText(job.getLabel());
				if (job.getValue() != 0) {
					queryParams.put("jobType", job.getValue()+"");
				} else {
					queryParams.put("jobType", "");
				}
				resetAndLoad();
			}
		});
		cityPopup = new CityChoosePopupWindow(getActivity(),
				new CityChoosePopupWindow.OnCitySelectedListener() {
					@Override public void onCitySelected(AreaDictBean city) {
						unhighlightView(tvCity);
						if (city == null) return;
						tvCity.setText(city.getZoneName());
						// "全国" is sent as an empty cityCode, and any other zone sends its own zone
						// code.
						if (city.getZoneName().equals("全国")) {
							queryParams.put("cityCode", "");
						} else {
							queryParams.put("cityCode", city.getZoneCode());
						}
						resetAndLoad();
					}
				});
		sexPopup = new SexChoosePopupWindow(getActivity(),
				new SexChoosePopupWindow.OnSexSelectedListener() {
					@Override public void onSexSelected(int which) {
						unhighlightView(tvSeekerSex);
						// -1 means no choice was made. Choice 0 is sent as an empty sexCode, while
						// 1 and 2 are sent as "1" and "2".
						if (which == -1) return;
						switch (which) {
							case 0:
								tvSeekerSex.setText("性别不限");
								break;
							case 1:
								tvSeekerSex.setText("男");
								break;
							case 2:
								tvSeekerSex.setText("女");
								break;
						}
						queryParams.put("sexCode", which == 0 ? "" : (which + ""));
						resetAndLoad();
					}
				});

		jobSeekerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Each row gets a 1 px bottom offset, and the whole canvas is painted grey before the rows
		// are drawn, so the gap between rows shows as a grey line.
		jobSeekerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
				c.drawColor(Color.parseColor("#E5E5E5"));
			}

			@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			                                     RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.bottom = 1;
			}
		});

		((SimpleItemAnimator) jobSeekerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
				false);

		swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_colors));

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				// Set at once rather than in the delayed task, so item taps are ignored from the
				// moment the pull starts.
				refreshing = true;
				new Handler().postDelayed(new Runnable() {
					@Override public void run() {
						resetAndLoad();
					}
				}, 50);
			}
		});
	}

	@Override public void initData() {
		super.initData();
		// Every filter starts empty, so the first load is unfiltered, with 20 rows per page.
		queryParams.put("pageSize", "20");
		queryParams.put("cityCode", "");
		queryParams.put("sexCode", "");
		queryParams.put("jobType", "");

		adapter = new JobSeekerAdapter(getActivity(), seekers);
		jobSeekerRecyclerView.setAdapter(adapter);
		presenter = new TalentPresenter(this);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Taps are ignored while a refresh is pending, because the clicked position may
				// belong to a list that is about to be replaced.
				if (refreshing) return;
				SeekerBean seeker = seekers.get(position);
				if (seeker != null) {
					// The sex value passed on is derived from the label: "男" gives 1 and any other
					// label gives 2.
					Navigator.openResumePreview(getActivity(), "", seeker.getUserId(),
							seeker.getUserName(), seeker.getUserPhoto(),
							seeker.getUserSexCN().equals("男") ? 1 : 2, false);
				}
			}
		});
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				// Raised before the request is made, and loadError steps it back if that page
				// fails.
				pageIndex++;
				loadPage();
			}
		}, jobSeekerRecyclerView);
		adapter.setEmptyView(emptyView(R.mipmap.default_rc, "没找到你想要的人才"));
	}

	/**
	 * Setting refreshing makes the reply replace the list instead of being appended. The view
	 * jumps back to the top right away.
	 */
	private void resetAndLoad() {
		refreshing = true;
		pageIndex = 1;
		loadPage();
		jobSeekerRecyclerView.scrollToPosition(0);
	}

	@Override public void fetchData() {
		super.fetchData();
		// isDataInitiated comes from the base fragment, and the page is requested here only while
		// it is false.
		if (!isDataInitiated) {
			loadPage();
		}
	}

	private void loadPage() {
		queryParams.put("pageIndex", pageIndex + "");
		presenter.loadTalentList(queryParams);
		// Set again on every load, so the no-network view from showNetWorkErrorView is replaced by
		// the normal empty view.
		adapter.setEmptyView(emptyView(R.mipmap.default_rc, "没找到你想要的人才"));
	}

	@OnClick(R.id.iv_attention_seeker) public void onAttentionSeekerClicked() {
		AnalyticsHelper.recordEvent(getActivity(), "page_into_my_attention", "进入我的关注页面");
		startActivity(new Intent(getActivity(), MyAttentionSeekerActivity.class), false);
	}

	@OnClick({ R.id.tv_job_type, R.id.tv_seeker_sex, R.id.tv_city }) public void onViewClicked(
			View view) {
		switch (view.getId()) {
			case R.id.tv_job_type:
				toggleJobTypePopup();
				break;
			case R.id.tv_city:
				toggleCityPopup();
				break;
			case R.id.tv_seeker_sex:
				toggleSexPopup();
				break;
		}
	}

	/**
	 * Opening one popup first closes the other two, so at most one popup is showing and only its
	 * tab is highlighted.
	 */
	private void toggleJobTypePopup() {
		if (jobTypePopup.isShowing()) {
			unhighlightView(tvJobType);
			jobTypePopup.dismiss();
		} else {
			dismissPopup(cityPopup, tvCity);
			dismissPopup(sexPopup, tvSeekerSex);
			highlightView(tvJobType);
			showPopup(jobTypePopup, llTopChooseSeeker);
		}
	}

	// On API 24 showAsDropDown is positioned incorrectly, so place the popup manually below the anchor
	private void showPopup(PopupWindow popupWindow, View anchor) {
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
			popupWindow.showAsDropDown(anchor, 0, 1);
		} else {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			int x = location[0];
			// y is one pixel below the anchor's bottom edge on screen, matching the 1 px offset of
			// the drop-down path. For example, an anchor at screen y 200 with height 48 gives 249.
			// The popup starts at the screen's left edge.
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + 1);
		}
	}

	private void toggleCityPopup() {
		if (cityPopup.isShowing()) {
			cityPopup.dismiss();
			unhighlightView(tvCity);
		} else {
			dismissPopup(jobTypePopup, tvJobType);
			dismissPopup(sexPopup, tvSeekerSex);
			highlightView(tvCity);
			showPopup(cityPopup,llTopChooseSeeker);
		}
	}

	private void toggleSexPopup() {
		if (sexPopup.isShowing()) {
			sexPopup.dismiss();
			unhighlightView(tvSeekerSex);
		} else {
			dismissPopup(jobTypePopup, tvJobType);
			dismissPopup(cityPopup, tvCity);
			highlightView(tvSeekerSex);
			showPopup(sexPopup,llTopChooseSeeker);
		}
	}

	/**
	 * Does nothing if the popup is not showing, so a tab's highlight is only reset for a popup
	 * that was open.
	 */
	private void dismissPopup(PopupWindow popup, TextView boundTv) {
		if (popup.isShowing()) {
			popup.dismiss();
			unhighlightView(boundTv);
		}
	}

	/**
	 * The open state uses the primary text colour with the sq arrow on the right. unhighlightView
	 * restores color666 and the zk arrow.
	 */
	private void highlightView(TextView view) {
		view.setTextColor(getResources().getColor(R.color.colorPrimary));
		view.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.mipmap.sq), null);
	}

	private void unhighlightView(TextView view) {
		view.setTextColor(getResources().getColor(R.color.color666));
		view.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.mipmap.zk), null);
	}

	/**
	 * A refresh replaces the list, while a load-more appends. Either completes a load-more that was
	 * pending, as the presenter drops its late page after a refresh. Paging ends once the list
	 * holds total rows, e.g. total 45 ends after pages of 20, 20 and 5.
	 */
	@Override public void showSeekerList(List<SeekerBean> seekerList, int total) {
		if (refreshing) {
			seekers.clear();
			swipeRefreshLayout.setRefreshing(false);
			refreshing = false;
		}
		adapter.loadMoreComplete();
		seekers.addAll(seekerList);
		// If the rows so far don't fill the screen, load-more is switched off.
		adapter.disableLoadMoreIfNotFullPage(jobSeekerRecyclerView);
		// The end of paging is marked only when the row count exactly equals total.
		if (seekers.size() == total) adapter.loadMoreEnd();
		adapter.notifyDataSetChanged();
	}

	/**
	 * On a refresh the list is emptied first. In both cases load-more is ended, so no further page
	 * is requested.
	 */
	@Override public void loadFinish() {
		if (refreshing) {
			seekers.clear();
			swipeRefreshLayout.setRefreshing(false);
			refreshing = false;
		}
		adapter.notifyDataSetChanged();
		adapter.loadMoreEnd();
	}

	/**
	 * Repeats the request for the current pageIndex with the current filters.
	 */
	@Override public void reLoadData() {
		super.reLoadData();
		loadPage();
	}

	/**
	 * The list is left as it was. A failed load-more steps the page index back and marks the
	 * load-more as failed. The refresh indicator and flag are reset.
	 */
	@Override public void loadError() {
		if (!refreshing && pageIndex > 1) {
			pageIndex--;
			adapter.loadMoreFail();
		}
		swipeRefreshLayout.setRefreshing(false);
		refreshing = false;
	}

	/**
	 * Empties the list and swaps in the no-network empty view. The next loadPage puts the normal
	 * empty view back.
	 */
	@Override public void showNetWorkErrorView() {
		seekers.clear();
		refreshing = false;
		swipeRefreshLayout.setRefreshing(false);
		adapter.setEmptyView(noNetWorkView());
		adapter.notifyDataSetChanged();
	}
}
