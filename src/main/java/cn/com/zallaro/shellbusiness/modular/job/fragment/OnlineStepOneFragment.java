/*
 * Collects the first step of an online task form and writes each edit straight into a shared
 * OnLineTaskBean. The bean arrives through the newInstance arguments or through fillTask. Text
 * watchers installed in initView copy the name, count, price, time limit and description into it
 * as the user types. A choice dialog, a date picker and a chooser activity set the device
 * requirement, time unit, end date and task type. Callers read the result back with getTaskBean
 * and getTaskPriceText.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.modular.job.ChooseJobTypeActivity;
import cn.com.zallaro.shellbusiness.modular.job.dialog.ChooseDictDialog;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.KeyboardUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.view.picker.DatePickerDialog;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.LengthLimitWatcher;
import com.melvelio.shellbusiness.input.TextResultListener;

import java.util.ArrayList;
import java.util.List;

public class OnlineStepOneFragment extends BaseViewFragment {

    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_task_device_limit)
    TextView tvTaskDeviceLimit;
    @BindView(R.id.tv_task_end_time)
    TextView tvTaskEndTime;
    @BindView(R.id.tv_task_time_type)
    TextView tvTaskTimeType;
    @BindView(R.id.tv_content_size_explain)
    TextView tvExplainCountSize;
    @BindView(R.id.et_task_name)
    EditText eTaskName;
    @BindView(R.id.et_task_num)
    EditText eTaskNum;
    @BindView(R.id.et_task_price)
    EditText eTaskPrice;
    @BindView(R.id.et_task_time)
    EditText eTaskTime;
    @BindView(R.id.et_task_explain)
    EditText eTaskExplain;
    // 可选设备
    private List<DictBean> deviceOptions = new ArrayList<>();
    // 可选时间单位
    private List<DictBean> timeTypeOptions = new ArrayList<>();

    /**
     * Every watcher and callback below writes into this bean, and it stays null until the
     * arguments or fillTask supply one.
     */
    private OnLineTaskBean taskBean;
    // 选择框
    private ChooseDictDialog dictDialog;
    // 时间选择框
    private DatePickerDialog datePicker;

    // 时间单位：1 小时，2 天
    private int timeUnit = 1;

    public static OnlineStepOneFragment newInstance(OnLineTaskBean taskBean) {
        OnlineStepOneFragment fragment = new OnlineStepOneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", taskBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskBean = (OnLineTaskBean) bundle.getSerializable("bean");
        }

        // The values "0", "1" and "2" are what setDeviceRequired receives, and fillTask maps
        // stored values back to these same labels.
        deviceOptions.add(new DictBean("不限", "0"));
        deviceOptions.add(new DictBean("仅限IOS", "1"));
        deviceOptions.add(new DictBean("仅限android", "2"));

        timeTypeOptions.add(new DictBean("小时", "1"));
        timeTypeOptions.add(new DictBean("天", "2"));
        datePicker = new DatePickerDialog(getActivity(), date -> {
            String dateTime = DateUtils.formatDate(date, "yyyy-MM-dd");

            tvTaskEndTime.setText(dateTime);
            taskBean.setEndTime(dateTime);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_step_one;
    }

    @Override
    protected void initView(View view) {
        // Both choice lists share one dialog. The id passed to setDictItems comes back here as
        // selectId: 0 for the time unit and 2 for the device limit. Any other id is ignored.
        dictDialog = new ChooseDictDialog(getActivity(), (dictBean, selectId) -> {
            switch (selectId) {
                case 0:
                    tvTaskTimeType.setText(dictBean.getLabel());
                    // Falls back to 1 (hours) if the value does not parse. Setting the text again
                    // runs the eTaskTime watcher, so the submit limit follows the chosen unit.
                    timeUnit = NumberUtils.parseInt(dictBean.getValue(), 1);
                    eTaskTime.setText(eTaskTime.getText());
                    break;
                case 2:
                    taskBean.setDeviceRequired(dictBean.getValue());
                    tvTaskDeviceLimit.setText(dictBean.getLabel());
                    break;
            }
        });

        eTaskName.addTextChangedListener(new ValueTextWatcher(s -> taskBean.setTaskName(s)));

        eTaskNum.addTextChangedListener(new ValueTextWatcher(s -> taskBean.setTaskNum(NumberUtils.parseInt(s))));
        // Caps the price at two decimals. For "3.456" the dot is at index 1, and 5 - 1 - 1 = 3
        // digits follow it, so the last character is dropped and "3.45" is stored and written back
        // with the cursor at its end. That setText runs this watcher again, which now finds two
        // digits and stores the same value. Text with no dot, or with the dot first, is stored as
        // typed.
        eTaskPrice.addTextChangedListener(new ValueTextWatcher(s -> {
            //控制input输入内容
            int i = s.indexOf(".");
            LogUtils.errorMessage(i + "");

            if (i <= 0) {
                taskBean.setTaskPrice(s);
            } else {
                if (s.length() - i - 1 > 2) {
                    String newValue = s.substring(0, s.length() - 1);
                    taskBean.setTaskPrice(newValue);
                    eTaskPrice.setText(newValue);
                    eTaskPrice.setSelection(newValue.length());
                } else {
                    taskBean.setTaskPrice(s);
                }
            }

        }));
        // Shows the first option's label as the initial device limit; the bean itself is not
        // changed here.
        tvTaskDeviceLimit.setText(deviceOptions.get(0).getLabel());
        eTaskTime.addTextChangedListener(new ValueTextWatcher(s -> {
            // Scales the entered count by 60 per hour or 1440 per day, depending on the current
            // timeUnit. For example, 2 hours gives "120" and 2 days gives "2880".
            int time = NumberUtils.parseInt(s);
            taskBean.setSubmitTimeLimit(((timeUnit == 1) ? time * 60 : time * 60 * 24) + "");
        }));
        eTaskExplain.addTextChangedListener(new LengthLimitWatcher(200, tvExplainCountSize, s -> taskBean.setDescription(s)));
    }

    @OnClick({R.id.tv_task_type, R.id.tv_task_device_limit, R.id.tv_task_end_time, R.id.tv_task_time_type})
    public void onClicked(View view) {
        KeyboardUtils.hideKeyboardFromView(eTaskNum);

        switch (view.getId()) {
            case R.id.tv_task_type:
                // The request goes out with code 10011 and JobType 1, and the pick comes back
                // through onActivityResult.
                startActivityForResult(new Intent(getActivity(), ChooseJobTypeActivity.class).putExtra("JobType", 1), 10011);
                break;
            case R.id.tv_task_device_limit:
                dictDialog.setDictItems(2, deviceOptions);
                dictDialog.show();
                break;
            case R.id.tv_task_end_time:
                datePicker.showPicker();
                break;
            case R.id.tv_task_time_type:
                dictDialog.setDictItems(0, timeTypeOptions);
                dictDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chooser's pick is recognized by resultCode 10010, not by the request code, and it
        // must carry a JobDictBean under "dictBean".
        if (resultCode == 10010) {
            if (data != null) {
                JobDictBean dictBean = (JobDictBean) data.getSerializableExtra("dictBean");
                tvTaskType.setText(dictBean.getLabel());
                taskBean.setTaskType("" + dictBean.getValue());
            }
        }
    }

    /**
     * Call this only after initView, since it writes to the bound views. The bean is replaced
     * before any text is set, so the watchers' write-back lands in the new bean.
     */
    public void fillTask(OnLineTaskBean bean) {
        this.taskBean = bean;
        // The end time in milliseconds is reformatted as yyyy-MM-dd, matching the form the date
        // picker stores.
        bean.setEndTime(DateUtils.formatTimestampString(bean.getEndTimeMills() + "", "yyyy-MM-dd"));

        // Loads the task type labels of type "onlinetask_type" from the local database, so the
        // loop at the end can turn the bean's type value into a label.
        List<JobDictBean> dicts = DatabaseManager.getInstance().getDaoSession().getJobDictBeanDao().queryBuilder().where(JobDictBeanDao.Properties.Type.eq("onlinetask_type")).build().list();


        eTaskName.setText(bean.getTaskName());
        // The stored price is divided by 100 for display, so "1250" shows as 12.5. The price
        // watcher then stores that displayed text in the bean. A price that does not parse shows
        // as 0.0.
        eTaskPrice.setText((NumberUtils.parseDouble(bean.getTaskPrice(), 0.0) / 100.0) + "");
        eTaskNum.setText(bean.getTaskNum() + "");

        tvTaskEndTime.setText(DateUtils.formatTimestampString(bean.getEndTimeMills() + "", "yyyy-MM-dd"));
        // Any value other than "0" or "1" shows the android-only label.
        switch (bean.getDeviceRequired()) {
            case "0":
                tvTaskDeviceLimit.setText("不限");
                break;
            case "1":
                tvTaskDeviceLimit.setText("仅限IOS");
                break;
            default:
                tvTaskDeviceLimit.setText("仅限android");
                break;
        }

        // Integer division turns the stored limit into whole hours, so "150" gives 2. A zero
        // result leaves the field empty. Setting the text runs the time watcher, which recomputes
        // the bean's limit using the current timeUnit.
        int limit = NumberUtils.parseInt(bean.getSubmitTimeLimit()) / 60;
        if (limit == 0) {
            eTaskTime.setText("");
        } else {
            eTaskTime.setText(String.format("%d", (limit)));
        }

        eTaskExplain.setText(bean.getDescription());

        // The first entry whose value, as text, equals the bean's task type sets the label. With
        // no match, the label keeps its previous text.
        for (JobDictBean dict : dicts) {
            if (bean.getTaskType().equals("" + dict.getValue())) {
                tvTaskType.setText(dict.getLabel());
                break;
            }
        }
    }

    public OnLineTaskBean getTaskBean() {
        return taskBean;
    }

    /**
     * Returns the field's trimmed text rather than the bean's price.
     */
    public String getTaskPriceText() {
        return eTaskPrice.getText().toString().trim();
    }

    /**
     * Reduces TextWatcher to a single callback that receives the trimmed text after every change,
     * including changes made by setText.
     */
    private class ValueTextWatcher implements TextWatcher {
        TextResultListener valueListener;

        ValueTextWatcher(TextResultListener listener) {
            valueListener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String value = editable.toString().trim();
            valueListener.onTextResult(value);
        }
    }

}
