/*
 * Shows a list of Skill items in a preview row layout. convert hands each row to bindSkill, which
 * loads the skill photo through ImageHelper using the stored context and fills the name and remark
 * texts.
 */
package cn.com.zallaro.shellbusiness.modular.manager.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.manager.Skill;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

public class ResumeSkillAdapter extends BaseQuickAdapter<Skill, BaseViewHolder> {
    /**
     * Kept only for the image loading in bindSkill.
     */
    private Context context;

    public ResumeSkillAdapter(Context context, @Nullable List<Skill> data) {
        super(R.layout.resume_preview_skill_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Skill item) {
        bindSkill(helper, item);
    }

    protected void bindSkill(BaseViewHolder holder, Skill skill) {
        ImageView ivSkill = holder.getView(R.id.iv_skill_photo_resume_item);

        ImageHelper.loadDefaultImage(context, ivSkill,skill.getSkillPhoto());
        holder.setText(R.id.tv_skill_name_resume_item,skill.getSkillName())
        .setText(R.id.tv_skill_info_resume_item,skill.getSkillRemark())
        ;
        // Registering the photo as a child click view means a tap on the image reaches the
        // adapter's child-click callback rather than the whole-row click.
        holder.addOnClickListener(R.id.iv_skill_photo_resume_item);
    }
}
