/*
 * Dialog that shows a task's operation history in a vertical list and closes through its close
 * icon. initView binds the views and sets the layout manager. setOperLogs must come after
 * initView; it reverses the given list in place and attaches a new DialogDynamicAdapter over it,
 * whose first row is highlighted.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.job.OnlineTaskOperLogBean;
import cn.com.zallaro.shellbusiness.modular.job.adapter.DialogDynamicAdapter;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

import java.util.Collections;
import java.util.List;

public class TaskDynamicDialog extends BaseDialog {

    @BindView(R.id.tv_dynamic_title)
    TextView tvDynamicTitle;
    @BindView(R.id.iv_dynamic_dialog_close)
    ImageView ivDynamicDialogClose;
    @BindView(R.id.dialog_dynamic_recycler_view)
    RecyclerView dialogDynamicRecyclerView;

    private DialogDynamicAdapter adapter;

    public TaskDynamicDialog(@NonNull Context context) {
        super(context, R.layout.dialog_task_dynamic);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
        dialogDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick(R.id.iv_dynamic_dialog_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setOperLogs(List<OnlineTaskOperLogBean> operLogs) {
        // Reversing puts the last log first, which is the row DialogDynamicAdapter highlights; the
        // caller's list stays reversed, and a second call on it flips it back.
        Collections.reverse(operLogs);
        adapter = new DialogDynamicAdapter(operLogs);
        dialogDynamicRecyclerView.setAdapter(adapter);
    }

}
