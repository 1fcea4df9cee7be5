/*
 * Shows a list of help questions from QuestionHelpPresenter and lets the user open one as an H5
 * detail page, refresh the list, or go to the feedback screens. onCreate binds the views and
 * builds the RecyclerView and its adapter over the questions list. It then creates the presenter
 * and requests a page. Results come back through showQuestionList, the View2 callback, which
 * refills the list and redraws it. The refresh button spins an icon and asks the presenter again,
 * and the next result stops the spin. onResume and onPause report page start and end to Umeng
 * analytics.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.help.QuestionBean;
import cn.com.zallaro.shellbusiness.contract.help.QuestionContract;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.presenter.help.QuestionHelpAdapter;
import cn.com.zallaro.shellbusiness.presenter.help.QuestionHelpPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助页
 **/

public class HelpActivity extends BaseActivity implements QuestionContract.View2 {
    @BindView(R.id.help_recycler_view)
    RecyclerView helpRecyclerView;
    @BindView(R.id.tv_feedBack_history)
    TextView tvFeedBackHistory;
    @BindView(R.id.tv_to_feedback)
    TextView tvToFeedback;
    @BindView(R.id.rl_header_bar_help)
    RelativeLayout rlHeaderBarHelp;
    @BindView(R.id.tv_refresh_help)
    TextView tvChangeHelp;
    @BindView(R.id.iv_refresh_help)
    ImageView ivRefreshHelp;
    /**
     * Created on each refresh click and kept so showQuestionList can cancel it; it stays null
     * until the first refresh.
     */
    private Animation rotateAnimation;
    private QuestionHelpAdapter questionAdapter;
    private QuestionHelpPresenter presenter;

    /**
     * Neither paging value is changed in this class, so every load and every refresh asks for page
     * 1 with 10 items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * The item click handler looks up the tapped question by position in this list, and it is
     * refilled in place rather than reassigned.
     */
    private List<QuestionBean> questions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the header and RecyclerView setup below, which read the bound
        // fields.
        ButterKnife.bind(this);

        ActivityStack.getInstance().pushActivity(this);
        ActivityHelper.setStatusBarForHeader(this, 0, rlHeaderBarHelp);

        // The adapter has to exist before the load starts, because showQuestionList calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        loadQuestions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    protected void initRecyclerView() {

        helpRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        helpRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 4 pixels of space under every row; ItemDecoration offsets are raw pixels,
                // not dp.
                outRect.bottom = 4;
            }
        });
        questionAdapter = new QuestionHelpAdapter(questions);
        helpRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes questions, so it matches a row only while this list holds what
                // the adapter shows.
                H5UrlManager.getInstance().openHelpDetail(context, questions.get(position).getQuestionId());
            }
        });
    }

    public void loadQuestions() {
        // The refresh click reuses this presenter, so refresh depends on onCreate having run this
        // method first.
        presenter = new QuestionHelpPresenter(this);
        presenter.loadQuestionHelpList(pageIndex, pageSize);
    }

    @Override
    public void showQuestionList(List<QuestionBean> list) {
        // Null on the initial load, when no refresh has started an animation yet.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // Clearing and then adding keeps the same list object, so the click handler indexes the
        // new page; an empty result leaves the list empty.
        questions.clear();
        questions.addAll(list);
        questionAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back_help, R.id.tv_feedBack_history, R.id.tv_to_feedback, R.id.tv_refresh_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh_help:
                AnalyticsHelper.recordEvent(context, "click_to_change", "点击换一换");
                // The icon keeps spinning until the next showQuestionList call cancels the
                // animation.
                startRotateAnimation(ivRefreshHelp);
                presenter.loadQuestionHelpList(pageIndex, pageSize);
                break;
            case R.id.iv_back_help:
                finishAnim();
                break;
            case R.id.tv_feedBack_history:
                AnalyticsHelper.recordEvent(context, "page_into_history_feedback", "进入反馈历史页");
                startActivity(new Intent(context, FeedBackHistoryActivity.class));
                break;
            case R.id.tv_to_feedback:
                AnalyticsHelper.recordEvent(context, "page_into_to_feedback", "进入我有反馈页");
                startActivity(new Intent(context, FeedBackActivity.class), false);
                break;
            default:
        }
    }

    private void startRotateAnimation(ImageView ivViewById) {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        ivViewById.startAnimation(rotateAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end both use getLocalClassName, so Umeng can pair them into one page
        // visit.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
}
