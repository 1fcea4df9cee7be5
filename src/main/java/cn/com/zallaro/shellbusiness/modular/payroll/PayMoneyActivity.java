/*
 * Wage settlement screen for a group of staff. The intent supplies staffIds, parttimeId, a money
 * label and a JSON list of people, and initData turns that list into one display row and one
 * PayRollUserDto per person. Once both dates are picked, the presenter is asked for the period's
 * stats, and showPayMoney replaces the rows and DTOs. Per-row amounts come in as MoneyChangeEvent
 * on the EventBus, and remarks come in through the dialog's onResult. Both are matched by position
 * into userDtos, which runs in step with moneyList. The settle button checks the dates and
 * amounts, then starts SettlementActivity with the DTOs, and a SelectAllEvent closes the screen.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.base.BaseEditMessageDialog;
import cn.com.zallaro.shellbusiness.base.StringCallback;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollMoneyBean;
import cn.com.zallaro.shellbusiness.bean.payroll.PayRollUserDto;
import cn.com.zallaro.shellbusiness.contract.payroll.PayMoneyContract;
import cn.com.zallaro.shellbusiness.modular.attendance.AttendanceStatsActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayRollMoneyAdapter;
import cn.com.zallaro.shellbusiness.modular.payroll.event.MoneyChangeEvent;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectAllEvent;
import cn.com.zallaro.shellbusiness.presenter.payroll.PayRollMoneyPresenter;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.view.picker.DatePickListener;
import cn.com.zallaro.ytlibrary.view.picker.DatePickerDialog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发工资
 */
public class PayMoneyActivity extends BaseBusinessActivity implements StringCallback, PayMoneyContract.View2 {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_begin_date_pay_money)
    TextView tvBeginDatePayMoney;
    @BindView(R.id.tv_end_date_pay_money)
    TextView tvEndDatePayMoney;
    @BindView(R.id.pay_money_user_recycler_view)
    RecyclerView payMoneyUserRecyclerView;
    @BindView(R.id.tv_total_days_pay_money)
    TextView tvTotalDaysPayMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_total_pay_money)
    TextView tvTotalPayMoney;
    @BindView(R.id.pay_money_rooter_layout)
    LinearLayout parentLayout;


    /**
     * Raw intent extras: json holds the list of PayRollBean, money is only shown in a label, and
     * staffIds and parttimeId are sent on.
     */
    private String money, staffIds, json, parttimeId;

    private PayRollMoneyPresenter presenter;

    /**
     * Null until picked; both are needed before stats are loaded and before settlement.
     */
    private Date beginDate, endDate;
    //0 选择开始日期，1 选择结束日期
    private int dateField = 0;

    /**
     * One picker serves both dates; dateField tells its callback which end is being set.
     */
    private DatePickerDialog datePicker;

    private PayRollMoneyAdapter moneyAdapter;

    /**
     * Row data for the adapter, at the same index as userDtos for the same person.
     */
    private List<PayRollMoneyBean> moneyList = new ArrayList<>();

    private BaseEditMessageDialog remarkDialog;

    /**
     * Row of the last child click, read later by onResult to know which row a remark belongs to.
     */
    private int clickedPosition;

    /**
     * The per-person payload sent to settlement, kept in step with moneyList by initData and
     * showPayMoney.
     */
    private ArrayList<PayRollUserDto> userDtos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        staffIds = intent.getStringExtra("staffIds");
        parttimeId = intent.getStringExtra("parttimeId");
        money = intent.getStringExtra("money");
        json = intent.getStringExtra("json");
        setContentMainView(R.layout.activity_pay_money);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("工资结算");
        setToolbar(toolbar);
        tvPayMoney.setText(String.format("(%s)", money));
        // The presenter gets this activity as its view.
        presenter = new PayRollMoneyPresenter(this);
        datePicker = new DatePickerDialog(this, new DatePickListener() {
            @Override
            public void onDatePicked(Date date) {
                // Each pick is stored in beginDate or endDate by dateField and shown as
                // "yyyy.MM.dd".
                String dateText = DateUtils.formatDate(date, "yyyy.MM.dd");
                if (dateField == 0) {//开始时间
                    beginDate = date;
                    tvBeginDatePayMoney.setText(dateText);
                } else {
                    endDate = date;
                    tvEndDatePayMoney.setText(dateText);
                }

                // Stats are requested only once both ends are set, and again whenever either one
                // changes.
                if (beginDate != null && endDate != null) {
                    // Days of the period, both ends counted: 1 Mar to 5 Mar gives 5.
                    int totalDays = (int) ((endDate.getTime() - beginDate.getTime()) / (24 * 3600 * 1000)) + 1;
                    // An end before the begin gives a negative span: begin 5 Mar and end 1 Mar
                    // give -4 + 1 = -3, so a toast shows and no request is made.
                    if (totalDays < 1) {
                        toast("结束日期不能晚于开始日期");
                        return;
                    }
                    tvTotalDaysPayMoney.setText(String.format("(共%s天)", totalDays));
                    Map<String, String> params = new HashMap<>();
                    params.put("parttimeId", parttimeId);
                    // staffIds is URL-decoded before it is sent as userId, while the settlement
                    // intent passes it on undecoded.
                    params.put("userId", URLDecoder.decode(staffIds));
                    params.put("beginDate", DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
                    params.put("endDate", DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    presenter.loadUserPayStats(params);
                }
            }
        }, true);
        remarkDialog = new BaseEditMessageDialog(this);
        remarkDialog.setDialogTitle("薪资备注");
        remarkDialog.setHintText("请输入结算方式、奖罚原因等");
        // The dialog reports the entered text back through onResult, since this activity is its
        // StringCallback.
        remarkDialog.setListener(this);
        payMoneyUserRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Same divider decoration as the list row pattern: a solid background colour with a 2 px
        // gap below each row.
        payMoneyUserRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#E5E5E5"));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 2;
            }
        });
        moneyAdapter = new PayRollMoneyAdapter(this, moneyList);
        moneyAdapter.setAnchorView(parentLayout);
        // Shows the empty layout when there are no rows.
        moneyAdapter.setEmptyView(R.layout.empty_no_sign, payMoneyUserRecyclerView);
        payMoneyUserRecyclerView.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    BaseQuickAdapter adapter, View view, int position) {
                // Saved before the switch so a later onResult writes to this row.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_add_remark_pay_money_item:
                        // Adding starts from empty text, while updating reopens the dialog with
                        // the text it last held.
                        remarkDialog.setMessageText("");
                        remarkDialog.show();
                        break;
                    case R.id.tv_update_remark_pay_money_item:
                        remarkDialog.show();
                        break;
                    case R.id.tv_total_sign_pay_money_item:
                        // Opens attendance stats for the same parttimeId.
                        startActivity(new Intent(context, AttendanceStatsActivity.class)
                                .putExtra("parttimeId", parttimeId), false);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Each person in the JSON yields a display bean and a DTO holding only userId; the amount
        // and remark are filled in later by events and the dialog.
        List<PayRollBean> payRollBeans = JSON.parseArray(json, PayRollBean.class);
        for (PayRollBean rollBean : payRollBeans) {
            PayRollMoneyBean moneyBean = new PayRollMoneyBean();
            moneyBean.setUserId(rollBean.getUserId());
            moneyBean.setLastDeginDate(rollBean.getLastBeginDate());
            moneyBean.setLastEndDate(rollBean.getLastEndDate());
            moneyBean.setSexCode(rollBean.getSexCode());
            moneyBean.setLastPayTime(rollBean.getLastPayTime());
            moneyBean.setPhotoUrl(rollBean.getPhotoUrl());
            moneyBean.setUserName(rollBean.getUserName());
            moneyBean.setSignTimes(rollBean.getSignTimes());
            PayRollUserDto userDto = new PayRollUserDto();
            userDto.setUserId(rollBean.getUserId());
            userDtos.add(userDto);
            moneyList.add(moneyBean);
        }
        moneyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_begin_date_pay_money, R.id.tv_end_date_pay_money, R.id.tv_go_settlement})
    public void onViewClicked(View view) {
        // Used only by the settle case.
        int selectNum = 0;
        switch (view.getId()) {
            case R.id.tv_begin_date_pay_money:
                dateField = 0;
                datePicker.showPicker();
                break;
            case R.id.tv_end_date_pay_money:
                dateField = 1;
                datePicker.showPicker();
                break;
            case R.id.tv_go_settlement:
                if (beginDate == null) {
                    toast("请选择结算开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结算结束时间");
                    return;
                }
                // Whole days between the dates, with no +1: the same day gives 0, which is
                // allowed, and an end before the begin gives a negative value, which is rejected.
                selectNum = (int) ((endDate.getTime() - beginDate.getTime()) / (24 * 3600 * 1000));
                if (selectNum < 0) {
                    toast("结束日期不能晚于开始日期");
                    return;
                }
                // The fixed-width "yyyy-MM-dd" strings sort in date order, so the string
                // comparison rejects only an end date after today; today itself passes.
                if (DateUtils.formatDate(endDate, "yyyy-MM-dd").compareTo(DateUtils.formatDate(new Date(), "yyyy-MM-dd")) > 0) {
                    toast("结束日期不能大于今天");
                    return;
                }
                // Every DTO needs a non-blank, non-zero amount, and the first missing one shows a
                // toast and stops the loop. Amounts are stored in cents, so an entry of "0.004" is
                // stored as "0" and is rejected.
                boolean isValid = true;
                for (PayRollUserDto userDto : userDtos) {
                    if (StringUtils.isBlank(userDto.getMoney())
                            || NumberUtils.parseDouble(userDto.getMoney(), 0) == 0) {
                        toast("请输入支付用户工资金额");
                        isValid = false;
                        break;
                    }
                }
                if (isValid) {
                    Intent intent = new Intent(context, SettlementActivity.class);
                    intent.putExtra("parttimeId", parttimeId);
                    intent.putExtra("staffIds", staffIds);
                    intent.putExtra("beginDate", DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
                    intent.putExtra("endDate", DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    // The total is read back from the label and sent in whole cents, rounded:
                    // "￥123.45" gives "12345".
                    intent.putExtra("totalSalary", "" + Math.round(NumberUtils.parseDouble(tvTotalPayMoney.getText().toString().replace("￥", ""), 0) * 100));
                    // Sent as a Serializable list together with each person's cents amount and
                    // remark.
                    intent.putExtra("items", userDtos);
                    startActivity(intent, false);
                }
                break;
        }
    }

    @Override
    public void showPayMoney(List<PayRollMoneyBean> list) {
        moneyList.clear();
        userDtos.clear();
        moneyAdapter.clearAll();
        moneyList.addAll(list);
        tvTotalPayMoney.setText("￥0.00");
        for (PayRollMoneyBean moneyBean : list) {
            PayRollUserDto userDto = new PayRollUserDto();
            userDto.setUserId(moneyBean.getUserId());
            userDtos.add(userDto);
        }
        moneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearPayMoney() {
        // Only dismisses; the rows are left as they were.
        dismiss();
    }

    @Override
    public void onResult(String message) {
        // Writes the remark to both the adapter row and the DTO at the last clicked position.
        moneyAdapter.setRemark(message, clickedPosition);
        userDtos.get(clickedPosition).setRemark(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(MoneyChangeEvent event) {
        PayRollUserDto userDto = userDtos.get(event.getPosition());
        // Stored in whole cents, rounded: "12.5" gives "1250", "0.29" gives "29".
        userDto.setMoney("" + Math.round(NumberUtils.parseDouble(event.getText(), 0) * 100));
        userDto.setUserId(moneyList.get(event.getPosition()).getUserId());
        LogUtils.debugMessage(userDto.toString());
        // The total is taken from the event rather than summed here; the settle button reads this
        // label back.
        tvTotalPayMoney.setText(String.format("￥%s", NumberUtils.formatDecimalString(event.getTotal())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(SelectAllEvent event) {
        // Any SelectAllEvent closes this screen.
        finish();
    }
}
