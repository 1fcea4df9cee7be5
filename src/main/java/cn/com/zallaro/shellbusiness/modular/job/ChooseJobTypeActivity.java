/*
 * Shows job-type dictionary entries from the local database in a five-column grid and returns the
 * tapped entry to the caller. The intent's JobType extra chooses both the title and the dictionary
 * type queried: 0 selects "job_type" and any other value selects "onlinetask_type". A tap puts the
 * chosen JobDictBean into the result under "dictBean" with result code 10010 and closes the
 * screen.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * 选择任务类型
 */

public class ChooseJobTypeActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.job_type_recycler_view)
    RecyclerView jobTypeRecyclerView;

    private int jobType;
    private List<JobDictBean> jobDicts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; an absent extra defaults to 0, which selects the
        // part-time types.
        jobType = getIntent().getIntExtra("JobType", 0);
        setContentMainView(R.layout.activity_choose_job_type);
    }

    @Override
    protected void initView() {
        super.initView();
        if (jobType == 0) {
            tvTitle.setText("兼职类型");
        } else {
            tvTitle.setText("任务类型");
        }
        setToolbar(toolbar);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        jobTypeRecyclerView.setLayoutManager(gridLayoutManager);
        // The query runs once here, and jobDicts keeps the same list the adapter shows, so a click
        // position indexes it directly.
        jobDicts = DatabaseManager.getInstance().getDaoSession().getJobDictBeanDao().queryBuilder().where(JobDictBeanDao.Properties.Type.eq(jobType == 0 ? "job_type" : "onlinetask_type")).build().list();
        JobTypeAdapter jobTypeAdapter = new JobTypeAdapter(jobDicts);
        jobTypeRecyclerView.setAdapter(jobTypeAdapter);
        jobTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobDictBean jobDictBean = jobDicts.get(position);
                Intent intent = new Intent();
                intent.putExtra("dictBean", jobDictBean);
                // Callers must match this result code to receive the chosen entry.
                setResult(10010, intent);
                finishAnim();
            }
        });
    }

    /**
     * Each cell shows the entry's icon, loaded from its URL through ImageHelper using the outer
     * activity's context, and the entry's label.
     */
    private class JobTypeAdapter extends BaseQuickAdapter<JobDictBean, BaseViewHolder> {

        JobTypeAdapter(@Nullable List<JobDictBean> data) {
            super(R.layout.item_grid_job_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobDictBean item) {
            bindJobType(helper, item);
        }

        protected void bindJobType(BaseViewHolder helper, JobDictBean item) {
            ImageView ivJobTypeLogo = helper.getView(R.id.iv_job_type_logo);
            ImageHelper.loadUrlImage(ChooseJobTypeActivity.this.context, item.getIconUrl(), ivJobTypeLogo, 15);
            helper.setText(R.id.tv_job_type_name, item.getLabel());
        }

    }
}
