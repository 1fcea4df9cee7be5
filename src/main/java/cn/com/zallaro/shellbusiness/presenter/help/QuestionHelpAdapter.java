/*
 * List adapter that inflates item_question_list for each QuestionBean and writes the item's title
 * into tv_item_question.
 */
package cn.com.zallaro.shellbusiness.presenter.help;

import android.support.annotation.Nullable;

import cn.com.zallaro.shellbusiness.bean.help.QuestionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class QuestionHelpAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder>{

    public QuestionHelpAdapter(@Nullable List<QuestionBean> data) {
        super(R.layout.item_question_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // Binding goes through bindQuestion, so a subclass can change what a row shows by
        // overriding that one method.
        bindQuestion(helper, item);
    }

    protected void bindQuestion(BaseViewHolder helper, QuestionBean item){
        helper.setText(R.id.tv_item_question, item.getTitle());
    }
}
