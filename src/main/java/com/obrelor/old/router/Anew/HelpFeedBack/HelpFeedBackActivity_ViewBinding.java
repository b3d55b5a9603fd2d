/*
 * View binder for HelpFeedBackActivity in the ButterKnife style: the constructor looks up each
 * view by id and assigns it to the activity's matching field, and unbind sets those fields back to
 * null.
 */
package com.obrelor.old.router.Anew.HelpFeedBack;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class HelpFeedBackActivity_ViewBinding implements Unbinder {
    private HelpFeedBackActivity target;

    /**
     * Without an explicit root, the lookups search the window's decor view, which holds the whole
     * content layout.
     */
    public HelpFeedBackActivity_ViewBinding(HelpFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HelpFeedBackActivity_ViewBinding(HelpFeedBackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field name goes into that error message.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.commonQuestionRb = Utils.findRequiredViewAsType(source, R.id.help_feedback_rb_common_question, "field 'commonQuestionRb'", RadioButton.class);
        target.feedbackRb = Utils.findRequiredViewAsType(source, R.id.help_feedback_rb_feedback, "field 'feedbackRb'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.question_fb_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.help_feedback_viewpager, "field 'mViewPager'", ViewPager.class);
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    }

    @Override
    public void unbind() {
        HelpFeedBackActivity target = this.target;
        // Clearing the target first makes unbind single-use: a second call throws instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.saveBtn = null;
        target.backBtn = null;
        target.commonQuestionRb = null;
        target.feedbackRb = null;
        target.mRadioGroup = null;
        target.mViewPager = null;
        target.ivFeedback = null;
    }
}
