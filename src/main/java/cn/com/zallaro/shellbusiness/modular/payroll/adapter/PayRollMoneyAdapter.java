/*
 * Lists PayRollMoneyBean rows, each with an amount input and an optional remark. Entered amounts
 * and remarks are kept per adapter position in two SparseArrays that outlive row recycling. An
 * amount is committed by postMoneyChange when the input's keyboard-hide callback fires, or when a
 * global layout of anchorView's root finds the visible frame near the screen bottom. The commit
 * posts a MoneyChangeEvent with the sum of all entries. setAnchorView must be called before any
 * row binds, since binding registers on anchorView's root. Watchers and layout listeners are
 * stored in the input's tags, so a rebind replaces them instead of stacking them.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollMoneyBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.payroll.event.MoneyChangeEvent;
import cn.com.zallaro.shellbusiness.util.NavBarUtils;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.TextResultListener;
import com.melvelio.shellbusiness.input.TrimmedTextWatcher;
import com.melvelio.shellbusiness.widget.KeyBoradEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description :工资发放 中 待确定工资列表
 */

public class PayRollMoneyAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Remark text per adapter position, set through setRemark. A blank or missing entry hides the
     * remark views.
     */
    private SparseArray<String> remarks = new SparseArray<>();
    /**
     * Last committed amount text per position. postMoneyChange sums these values, not the inputs.
     */
    private SparseArray<String> moneyInputs = new SparseArray<>();

    /**
     * Its root view's tree observer carries every row's layout listener, so it must be set before
     * binding.
     */
    private View anchorView;

    public PayRollMoneyAdapter(Context context, @Nullable List<PayRollMoneyBean> data) {
        super(R.layout.pay_money_user_reccler_view_item, data);
        this.context = context;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PayRollMoneyBean) item);
    }

    protected void bindItem(BaseViewHolder helper, PayRollMoneyBean item) {
        // Captured once, so the listeners below keep writing to this position until the holder is
        // bound again.
        final int position = helper.getAdapterPosition();
        ImageView userPhoto = helper.getView(R.id.iv_photo_pay_money_item);
        ImageHelper.loadDefaultImage(this.context, userPhoto, item.getPhotoUrl());
        helper.setText(R.id.tv_name_pay_money_item, item.getUserName());
        helper.setText(R.id.tv_total_sign_pay_money_item, String.format("%s次出勤", item.getSignTimes()));
        if (StringUtils.isBlank(item.getLastDeginDate())) {
            helper.setText(R.id.tv_last_pay_money_item, "暂无结算记录");
        } else {
            helper.setText(R.id.tv_last_pay_money_item, String.format("上次结算周期%s-%s", DateUtils.reformatDateOnly(item.getLastDeginDate(), "MM.dd"), DateUtils.reformatDateOnly(item.getLastEndDate(), "MM.dd")));
        }
        final KeyBoradEditText editText = helper.getView(R.id.et_money_pay_money_item);
        // Returning false leaves every editor action to the input's default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        editText.setOnKeyBoardHideListener(new KeyBoradEditText.OnKeyBoardHideListener() {
            @Override
            public void onKeyBoardHide(int keyCode, KeyEvent event) {
                postMoneyChange(editText, position);
            }
        });
        // Restores the committed text, or empties the input when nothing is stored, so a recycled
        // holder does not keep another row's amount.
        editText.setText(moneyInputs.get(position));
        //编辑过后 字体变大
        if (!StringUtils.isBlank(moneyInputs.get(position))) {
            editText.setTextSize(25);
            editText.setSelection(moneyInputs.get(position).length());
        }
        // Watchers from this holder's previous bind are kept under this tag id. Removing them
        // stops them from piling up and reacting for the old row.
        TextWatcher[] oldWatchers = (TextWatcher[]) editText.getTag(R.id.tv_name_pay_money_item);
        if (oldWatchers != null) {
            for (TextWatcher oldWatcher : oldWatchers) {
                editText.removeTextChangedListener(oldWatcher);
            }
        }
        // Only adjusts the text size: 25 for any non-blank text, and 12 when the text is empty or
        // all spaces.
        TextWatcher sizeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText.getText().toString().trim().length() > 0) {
                    editText.setTextSize(25);
                } else {
                    editText.setTextSize(12);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Limits input to two decimals by dropping the last character. For "12.345" the dot is at
        // 2 and 6-2-1=3 > 2, so the text becomes "12.34" and the cursor moves to its end.
        TextWatcher trimWatcher = new TrimmedTextWatcher(new TextResultListener() {
            @Override
            public void onTextResult(String value) {
                int pos = value.indexOf(".");
                LogUtils.errorMessage(pos + "");
                if (value.length() == 0) {
                    editText.setTextSize(12);
                } else {
                    editText.setTextSize(25);
                    if (pos >= 0 && value.length() - pos - 1 > 2) {
                        value = value.substring(0, value.length() - 1);
                        editText.setText(value);
                        editText.setSelection(value.length());
                    }
                }
            }
        });
        // Stored before the watchers are added, so the next bind of this holder can remove exactly
        // these two.
        editText.setTag(R.id.tv_name_pay_money_item, new TextWatcher[]{sizeWatcher, trimWatcher});
        editText.addTextChangedListener(sizeWatcher);
        editText.addTextChangedListener(trimWatcher);
        // A stored remark shows the remark text, the update link and the divider; otherwise all
        // three are hidden.
        if (!StringUtils.isBlank(remarks.get(position))) {
            helper.getView(R.id.tv_remark_pay_money_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_update_remark_pay_money_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.divider_line_pay_money_item).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_remark_pay_money_item, String.format("备注:%s", remarks.get(position)));
        } else {
            helper.getView(R.id.tv_remark_pay_money_item).setVisibility(View.GONE);
            helper.getView(R.id.tv_update_remark_pay_money_item).setVisibility(View.GONE);
            helper.getView(R.id.divider_line_pay_money_item).setVisibility(View.GONE);
        }
        // The add-remark link shows exactly when the remark text is hidden.
        helper.getView(R.id.tv_add_remark_pay_money_item).setVisibility(helper.getView(R.id.tv_remark_pay_money_item).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // These three clicks go to BaseQuickAdapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_add_remark_pay_money_item);
        helper.addOnClickListener(R.id.tv_update_remark_pay_money_item);
        helper.addOnClickListener(R.id.tv_total_sign_pay_money_item);

        //监听键盘打开的收起事件
        // One listener per input: the one added when this holder showed another row is removed.
        ViewTreeObserver.OnGlobalLayoutListener oldListener = (ViewTreeObserver.OnGlobalLayoutListener) editText.getTag(R.id.et_money_pay_money_item);
        if (oldListener != null) {
            anchorView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(oldListener);
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                anchorView.getRootView().getWindowVisibleDisplayFrame(r);
                int navHeight = 0;
                if (NavBarUtils.hasNavBar(mContext)) {
                    navHeight = NavBarUtils.getNavBarHeight(mContext);
                }
                // The gap between the screen bottom and the visible frame, less the navigation
                // bar. For example, a screen of 1920 with the frame bottom at 1100 and no nav bar
                // gives 820, which counts as the keyboard open, so nothing is posted.
                int height = ViewUtils.getScreenHeight(mContext) - r.bottom - navHeight;
                // A gap of 100 or less counts as the keyboard closed. Every such layout pass calls
                // postMoneyChange, which returns early when the text is unchanged.
                if (height > 100) {
                    return;
                } else {
                    postMoneyChange(editText, position);
                }
            }
        };
        editText.setTag(R.id.et_money_pay_money_item, layoutListener);
        // Each bound row adds one listener to the shared root, so a single layout pass commits
        // every bound row's input.
        anchorView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void postMoneyChange(KeyBoradEditText editText, int position) {
        String value = editText.getText().toString().trim();
        // Unchanged text returns before storing or posting anything, so repeated layout passes
        // post nothing new.
        if (StringUtils.isEqual(value, moneyInputs.get(position))) {
            return;
        }
        moneyInputs.put(position, value);
        double sum = 0;
        // Sums every stored entry, including rows that are off screen, and non-numeric text counts
        // as 0. For example, "10" and "5" give the double 15.0, which is posted as "15.0".
        for (int i = 0; i < moneyInputs.size(); i++) {
            sum += NumberUtils.parseDouble(moneyInputs.valueAt(i), 0);
        }
        EventBus.getDefault().post(new MoneyChangeEvent(sum + "", position, value));
    }

    /**
     * Stores the remark and rebinds only that row, which refreshes its remark views.
     */
    public void setRemark(String remark, int position) {
        remarks.put(position, remark);
        notifyItemChanged(position);

    }

    /**
     * Empties both stores without rebinding, so rows show the cleared state only when they are
     * next bound.
     */
    public void clearAll() {
        this.remarks.clear();
        this.moneyInputs.clear();
    }
}
