/*
 * Bottom dialog that lists dictionary entries and reports the tapped one, together with the
 * caller's request type, to a DictSelectListener. initView binds the views and creates the
 * DictListAdapter, so setDictItems can only run after it. Each tap calls the listener, if one is
 * set, and then dismisses. The cancel text closes the dialog without a callback.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.modular.job.adapter.DictListAdapter;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDictDialog extends BaseDialog {
    @BindView(R.id.dialog_dict_rv)
    RecyclerView dialogDictRv;
    @BindView(R.id.tv_cancel_choose)
    TextView tvCancelChoose;

    private DictListAdapter adapter;
    private List<DictBean> dictList = new ArrayList<>();
    private DictSelectListener callback;
    private int requestType;

    public ChooseDictDialog(@NonNull Context context, DictSelectListener callback) {
        super(context, R.style.dialog_bottom, R.layout.dialog_choose_dict);
        // Full width and content height, pinned to the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        this.callback = callback;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);

        LinearLayoutManager manager = new LinearLayoutManager(context);

        dialogDictRv.setLayoutManager(manager);

        // drawColor fills the whole canvas beneath the items, and the 2-pixel bottom offset leaves
        // gaps where that grey shows through as dividers.
        dialogDictRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#e5e5e5"));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 2;
            }
        });

        adapter = new DictListAdapter(dictList);
        dialogDictRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    // The entry is read from the dialog's own dictList, which setDictItems fills
                    // with the same items the adapter shows, so the position matches.
                    callback.onDictSelected(dictList.get(position), requestType);
                }
                dismiss();
            }
        });
    }

    /**
     * requestType is kept until the next tap so the listener receives it with the chosen entry.
     */
    public void setDictItems(int requestType, List<DictBean> dictList) {
        this.requestType = requestType;
        // The field is refilled as a copy, while setNewData gets the caller's list because the
        // parameter shadows the field; both hold the same entries in the same order.
        this.dictList.clear();
        this.dictList.addAll(dictList);
        adapter.setNewData(dictList);
    }

    @OnClick(R.id.tv_cancel_choose)
    public void onViewClicked() {
        dismiss();
    }
}
