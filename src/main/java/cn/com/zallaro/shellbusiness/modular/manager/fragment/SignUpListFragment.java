/*
 * Shows the paged sign-ups for one part-time job at one status, lets the user tick rows and refuse
 * or hire them in bulk, and offers call, chat and resume actions per row. newInstance stores the
 * job id, job name and status as arguments, and onCreate reads them back. initData creates the
 * presenter and requests a page, and the ApplyContract.View2 callbacks showApplyList and
 * showApplyCount take the results. applyList backs the adapter and is indexed by the click
 * handlers, while selectedIds, selectedBeans and checkedStates hold the current selection. Row
 * counts and hire results go out on the EventBus.
 */
package cn.com.zallaro.shellbusiness.modular.manager.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.manager.ApplyDataBean;
import cn.com.zallaro.shellbusiness.contract.manager.ApplyContract;
import cn.com.zallaro.shellbusiness.customview.AutoLinearLayout;
import cn.com.zallaro.shellbusiness.event.ApplyCountEvent;
import cn.com.zallaro.shellbusiness.event.ApplyDataList;
import cn.com.zallaro.shellbusiness.event.Sentinel;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.manager.dialog.EmployOrRefuseDialog;
import cn.com.zallaro.shellbusiness.modular.manager.flag.RefuseFlagActivity;
import cn.com.zallaro.shellbusiness.presenter.applicant.ApplyPresenter;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.DialogueCallback;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ApplyContract.View2 so the presenter can return pages and bulk-action results here;
 * both permission callbacks are empty.
 */
@SuppressLint("ValidFragment")
public class SignUpListFragment extends BaseViewFragment implements ApplyContract.View2, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recycler_view_apply)
    RecyclerView recyclerViewApply;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_refuse_apply)
    DrawCenterTextView tvRefuseApply;
    @BindView(R.id.tv_employ_apply)
    TextView tvEmployApply;
    @BindView(R.id.tv_mass_apply)
    TextView tvMassApply;
    @BindView(R.id.ll_apply_footer)
    LinearLayout llApplyFooter;
    @BindView(R.id.tv_sign_manager)
    TextView tvSignManager;

    /**
     * True makes the next showApplyList replace applyList, false makes it append; pull-to-refresh
     * sets it true and load-more sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 1, is incremented by each load-more request and is reset to 1 by pull-to-refresh.
     */
    private int pageNum = 1;
    /**
     * A returned page with fewer than this many rows tells showApplyList that no further pages
     * exist.
     */
    private int pageSize = 20;

    /**
     * The adapter is built on this same list, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    private List<ApplyDataBean> applyList = new ArrayList<>();
    private ApplyAdapter adapter;
    private TextView emptyText;
    private EmployOrRefuseDialog employOrRefuseDialog;

    /**
     * selectedIds and selectedBeans grow and shrink together in the checkbox listener. Both are
     * cleared in showApplyCount and on pull-to-refresh.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Check state is keyed by adapter position, not by bean. It is cleared when a refuse or hire
     * is confirmed, and on pull-to-refresh.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private List<ApplyDataBean> selectedBeans = new ArrayList<>();
    /**
     * Comes from the arguments and is sent with every loadApplyList call and ApplyCountEvent; 0
     * shows the refuse/hire footer and 3 hides the row checkboxes.
     */
    private int status;
    private String partTimeId;
    private String jobName;
    private ApplyPresenter presenter;
    private BaseNoticeDialog noticeDialog;
    private CompanyInfoBean companyInfo;
    /**
     * Becomes true only at the end of initView and is exposed through isViewReady.
     */
    private boolean viewReady = false;

    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up_list;
    }

    /**
     * 初始化组件
     *
     * @param contentView
     */
    @Override
    protected void initView(View contentView) {

        // Read here so updateStatus can pick the empty-list wording; a null company or identity
        // status 0 gets the "not published" text.
        companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        adapter = new ApplyAdapter(applyList);
        recyclerViewApply.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewApply.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 12px gap below every row.
                outRect.bottom = 12;
            }
        });
        // The empty view is inflated before updateStatus runs, because updateStatus writes its
        // text through emptyText.
        adapter.setEmptyView(R.layout.empty_list_user, recyclerViewApply);
        emptyText = (TextView) adapter.getEmptyView().findViewById(R.id.tv_empty);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selection is dropped together with the rows because checkedStates is keyed
                // by position, and positions change once the first page is reloaded.
                applyList.clear();
                selectedIds.clear();
                selectedBeans.clear();
                checkedStates.clear();
                adapter.notifyDataSetChanged();
                isRefresh = true;
                pageNum = 1;
                presenter.loadApplyList(partTimeId, status, pageNum, pageSize);
                // The spinner is stopped right after the request is sent; showApplyList stops it
                // again when the page arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is appended to the rows shown.
                isRefresh = false;
                pageNum++;
                presenter.loadApplyList(partTimeId, status, pageNum, pageSize);
            }
        }, recyclerViewApply);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final ApplyDataBean bean = applyList.get(position);
                if (bean == null)
                    return;
                // Only the call icon and the two message views are registered as child click
                // targets in convert; both message views open the chat.
                switch (view.getId()) {
                    case R.id.iv_call_apply:
                        callPhone(bean.getUserPhone());
                        break;
                    case R.id.iv_message_apply:
                    case R.id.tv_message_apply:
                        startChat(bean);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap elsewhere on the row opens that applicant's resume preview for this job.
                final ApplyDataBean bean = applyList.get(position);
                Navigator.openResumePreview(getActivity(), partTimeId, bean.getUserId(), bean.getUserName(), bean.getPhotoUrl(), bean.getUserSex(), false);
            }
        });
        noticeDialog = new BaseNoticeDialog(getActivity());

        // Runs once with the status from the arguments; it re-attaches the adapter itself except
        // on its early-return path.
        updateStatus(status);
        recyclerViewApply.setAdapter(adapter);

        viewReady = true;

        // The refuse and hire buttons go through noticeDialog in showRefuseDialog and
        // showEmployDialog, not through this dialog.
        employOrRefuseDialog = new EmployOrRefuseDialog(getActivity(), new EmployOrRefuseDialog.ConfirmListener() {
            @Override
            public void onConfirm(int what, String remark) {
            }
        });
    }

    public boolean isViewReady() {
        return viewReady;
    }

    /**
     * For status 0 with no rows, only the empty text is set and the method returns without
     * touching the footer or the adapter. For status 0 with rows, the refuse and hire buttons are
     * shown. Any other status hides the footer and the buttons and sets the wording for an empty
     * hired list. Re-setting the adapter at the end rebinds every row, so convert applies the new
     * status to the checkbox visibility.
     */
    public void updateStatus(int status) {
        this.status = status;
        if (status == 0) {

            if (applyList.size() == 0) {

                if (companyInfo == null || companyInfo.getIdentityStatus() == 0) {
                    emptyText.setText("职位未发布，无报名信息~");
                } else {
                    emptyText.setText("暂无新的报名~");
                }

                return;
            }
            llApplyFooter.setVisibility(View.VISIBLE);
            tvRefuseApply.setVisibility(View.VISIBLE);
            tvEmployApply.setVisibility(View.VISIBLE);
            tvSignManager.setVisibility(View.GONE);
        } else {
            llApplyFooter.setVisibility(View.GONE);
            tvRefuseApply.setVisibility(View.GONE);
            tvEmployApply.setVisibility(View.GONE);
            tvSignManager.setVisibility(View.GONE);

            if (companyInfo == null || companyInfo.getIdentityStatus() == 0) {
                emptyText.setText("职位未发布，无录用信息");
            } else {
                emptyText.setText("您还没录用任何人员~");
            }
        }
        recyclerViewApply.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        applyList.clear();
        presenter = new ApplyPresenter(this, getActivity());
        companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        if (StringUtils.isBlank(partTimeId)) {
            return;
        }

        if (getUserVisibleHint()) {
            LoadingDialogManager.show(getActivity(), false);
        }
        presenter.loadApplyList(partTimeId, status, pageNum, pageSize);
    }

    /**
     * Adds rows without notifying the adapter, so they show on its next refresh. The posted count
     * event always carries 1 as its first value, whatever the status.
     */
    public void appendApplies(List<ApplyDataBean> datas) {
        applyList.addAll(datas);
        EventBus.getDefault().post(new ApplyCountEvent(1, applyList.size()));
    }

    /**
     * The "parttimeId" key has to match the key read in onCreate.
     */
    public static SignUpListFragment newInstance(String partTimeId, String jobName, int status) {
        SignUpListFragment fragment = new SignUpListFragment();
        Bundle args = new Bundle();
        args.putString("parttimeId", partTimeId);
        args.putInt("status", status);
        args.putString("jobName", jobName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, status stays 0 and partTimeId stays null, so initData loads nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            partTimeId = bundle.getString("parttimeId");
            status = bundle.getInt("status");
            jobName = bundle.getString("jobName");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_refuse_apply, R.id.tv_employ_apply, R.id.tv_mass_apply, R.id.tv_sign_manager})
    public void onViewClicked(View view) {
        // Refuse and hire both need at least one selected id, otherwise only a toast is shown.
        switch (view.getId()) {
            case R.id.tv_refuse_apply: //拒绝
                if (selectedIds.size() == 0) {
                    toast("您还未选择报名用户");
                } else {
                    showRefuseDialog();
                }
                break;
            case R.id.tv_employ_apply: //录用
                if (selectedIds.size() == 0) {
                    toast("您还未选择报名用户");
                } else {
                    //点击立即录用显示对话框
                    showEmployDialog();
                }
                break;
            case R.id.tv_mass_apply: //群发
                toast("功能建设中");
                break;
        }
    }

    @Override
    public void showApplyList(List<ApplyDataBean> applyDataBeans) {
        // Example: a refresh returns 20 rows, so the list holds 20. Load-more then returns 7, so
        // the list holds 27, and 7 < 20 calls loadMoreEnd(true) to stop further load-more
        // requests.
        if (isRefresh)
            applyList.clear();
        applyList.addAll(applyDataBeans);

        // The footer shows only for status 0 and hides whenever the merged list is empty.
        llApplyFooter.setVisibility(status != 0 || applyList.size() == 0 ? View.GONE : View.VISIBLE);

        adapter.loadMoreComplete();
        if (applyDataBeans.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }

        // An exception here is only printed, and the adapter is still notified below.
        try {
            swipeRefreshLayout.setRefreshing(false);
            EventBus.getDefault().post(new ApplyCountEvent(status, applyList.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showApplyCount(int isMass) {
        selectedIds.clear();
        EventBus.getDefault().post(new Sentinel());
        List<ApplyDataBean> employBeans = new ArrayList<>();
        for (ApplyDataBean applyDataBean : selectedBeans) {
            if (isMass == 0)
                employBeans.add(applyDataBean);
            applyList.remove(applyDataBean);
        }
        selectedBeans.clear();

        // When the last rows are removed, the empty view is set again and the footer is hidden.
        if (applyList.size() == 0) {
            adapter.setEmptyView(R.layout.empty_list_user, recyclerViewApply);
            llApplyFooter.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ApplyCountEvent(status, applyList.size()));

        if (isMass == 1) {
            startActivity(new Intent(getActivity(), RefuseFlagActivity.class), false);
        } else {
            EventBus.getDefault().post(new ApplyDataList(employBeans, 1));
        }
    }

    private void callPhone(final String phone) {
        // A new dialog is built on every call, and listeners are cleared before the confirm
        // listener is set.
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setDialogTitle("拨号提醒");
        String msg = "您确定要呼叫" + phone + "?";
        SpannableString ss = new SpannableString(msg);
        // The prefix before the number is 6 characters long, so the span from 6 to 6 +
        // phone.length() colours exactly the number and leaves the trailing "?" plain. A null
        // phone throws at phone.length().
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary)), 6, 6 + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeDialog.setSpannableMessage(ss);
        noticeDialog.setConfirmText("呼叫");
        noticeDialog.clearListener();
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                //判断是否有权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    toast("请到设置中开启通话权限");
                    //直接跳转应用程序权限设置界面
                    Intent intent2 = new Intent();
                    intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent2.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    getActivity().startActivity(intent2);
                    return;
                }
                getActivity().startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }

    /**
     * A blank user id returns before the analytics event is recorded. A stored dialogue id opens
     * the chat at once with the bean's name and photo. Otherwise the dialogue is fetched, its id
     * is saved for the next time, and the chat opens with the name and icon from the fetched
     * model. The stored id is looked up with ApplicationUtil.getUserId(), and the fetch uses
     * AppSettings.getUserId().
     */
    public void startChat(ApplyDataBean applyDataBean) {

        String uuid = applyDataBean.getUserId();

        if (StringUtils.isBlank(uuid)) {
            return;
        }

        //点击 发起聊天时间点
        AnalyticsHelper.recordEvent(getActivity(), "click_to_chat", "点击发起聊天");
        String dialogueId = DialogueListRecordModel.getDialogueId(uuid, ApplicationUtil.getUserId());
        if (StringUtils.isBlank(dialogueId)) {
            ChatMsgHelper.fetchDialogues(AppSettings.getUserId(getActivity()), uuid, "1", "", new DialogueCallback() {
                @Override
                public void onDialogueLoaded(DialogueModel dialogueModel) {
                    LogUtils.infoMessage(dialogueModel.getDialoguleId());
                    DialogueListRecordModel.saveDialogueIdRecord(uuid, dialogueModel);
                    Navigator.openChat(getActivity(), dialogueModel.getDialoguleId(), uuid, dialogueModel.getReceiveUserName(), null, dialogueModel.getReceiveHeadIcon());
                }
            });
        } else {
            Navigator.openChat(getActivity(), dialogueId, uuid, applyDataBean.getUserName(), null, applyDataBean.getPhotoUrl());
        }
    }

    /**
     * Binds one applicant per row, and the checkbox listener built here updates the fragment's
     * selection lists.
     */
    private class ApplyAdapter extends BaseQuickAdapter<ApplyDataBean, BaseViewHolder> {
        ApplyAdapter(@Nullable List<ApplyDataBean> data) {
            super(R.layout.item_apply_manager, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ApplyDataBean bean) {
            // Rows for status 3 have no checkbox, so nothing can be selected there.
            if (status == 3) {
                holder.getView(R.id.cb_item_apply_manager).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.cb_item_apply_manager).setVisibility(View.VISIBLE);
            }
            holder.addOnClickListener(R.id.iv_call_apply);
            holder.addOnClickListener(R.id.iv_message_apply);
            holder.addOnClickListener(R.id.tv_message_apply);
            // The check state is restored by position before the listener is attached, because the
            // holder may be reused for another row; that row's listener is detached first.
            holder.setOnCheckedChangeListener(R.id.cb_item_apply_manager, null);
            holder.setChecked(R.id.cb_item_apply_manager, checkedStates.get(holder.getAdapterPosition()));
            holder.setOnCheckedChangeListener(R.id.cb_item_apply_manager, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Records the position the holder has when the box changes, which matches what
                    // setChecked reads when the row is bound again.
                    checkedStates.put(holder.getAdapterPosition(), isChecked);
                    if (isChecked) {
                        selectedIds.add(bean.getrId());
                        selectedBeans.add(bean);
                    } else {
                        // Unticking while the selection is empty, for example after showApplyCount
                        // cleared it, changes nothing. Otherwise remove drops the first equal id
                        // and the first equal bean.
                        if (selectedIds.size() == 0)
                            return;
                        selectedIds.remove(bean.getrId());
                        selectedBeans.remove(bean);
                    }
                }
            });
            ImageView sexView = (ImageView) holder.getView(R.id.iv_user_gender_apply);
            ImageView headView = (ImageView) holder.getView(R.id.iv_header_apply);
            // Sex 1 gets the male icon and placeholder; every other value gets the female ones.
            if (bean.getUserSex() == 1) {
                sexView.setImageResource(R.mipmap.man01);
                loadAvatar(bean.getPhotoUrl(), R.mipmap.temp_txf100_1, headView);
            } else {
                sexView.setImageResource(R.mipmap.woman01);
                loadAvatar(bean.getPhotoUrl(), R.mipmap.temp_tx100, headView);
            }
            //未认证
            if (bean.getAuthState() == 0) {
                holder.getView(R.id.tv_user_unauth_state).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_user_auth_state).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.tv_user_unauth_state).setVisibility(View.GONE);
                holder.getView(R.id.tv_user_auth_state).setVisibility(View.VISIBLE);
            }

            String workTime = bean.getWorkTime();
            ((TextView)holder.getView(R.id.tv_work_time_apply)).setText(workTime.replace("|", ","));
            // Falls back to the phone number when the name is blank.
            holder.setText(R.id.tv_user_name_apply, StringUtils.isBlank(bean.getUserName()) ? bean.getUserPhone() : bean.getUserName());
            holder.setText(R.id.tv_time_apply, bean.getCreateTime());
            holder.setText(R.id.tv_work_area_apply, bean.getWorkArea());
            AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.ll_user_name_parent);
            // Refreshed after the texts are set so the name row lays out against the new content.
            layout.refreshLayout();
        }
    }

    /**
     * The prompt counts selectedIds. On confirm, each id is trimmed and followed by "|", so [" a",
     * "b "] becomes "a|b|"; the final trim strips only whitespace, so the trailing "|" is kept.
     * Only checkedStates is cleared here, and selectedIds and selectedBeans stay until
     * showApplyCount clears them.
     */
    private void showRefuseDialog() {
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setDialogTitle("拒绝提醒");
        noticeDialog.setMessageText(String.format("您确定要拒绝这%s个申请吗?", selectedIds.size()));
        noticeDialog.clearListener();
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                checkedStates.clear();
                StringBuilder idsBuilder = new StringBuilder();
                for (String id : selectedIds) {
                    idsBuilder.append(id.trim()).append("|");
                }
                AnalyticsHelper.recordEvent(getActivity(), "click_to_refuse", "点击拒绝");
                presenter.updateFlag(idsBuilder.toString().trim(), 0);
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }

    /**
     * Builds the id string the same way as showRefuseDialog, but sends it through
     * presenter.updateStatus instead of updateFlag.
     */
    private void showEmployDialog() {
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setDialogTitle("录用提醒");
        noticeDialog.setMessageText(String.format("您确定要录用这%s个报名吗?", selectedIds.size()));
        noticeDialog.clearListener();
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                StringBuilder idsBuilder = new StringBuilder();
                for (String id : selectedIds) {
                    idsBuilder.append(id.trim()).append("|");
                }
                noticeDialog.dismiss();
                checkedStates.clear();
                AnalyticsHelper.recordEvent(getActivity(), "click_to_hire", "点击立即录用");
                presenter.updateStatus(idsBuilder.toString().trim(), 0);
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }

    /**
     * The placeholder resource is chosen by the caller according to the applicant's sex.
     */
    private void loadAvatar(String url, int residId, ImageView imageView) {
        ImageHelper.loadImageAt(getActivity(), url, residId, imageView);
    }
}
