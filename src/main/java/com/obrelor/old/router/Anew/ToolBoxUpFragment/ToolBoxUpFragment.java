/*
 * Shows a header with a back button, a title and a save text above an icon, a tip line and a
 * colored panel, all set through chainable setters. Each setter stores its value in a field and
 * also pushes it to the view when that view is already bound. onActivityCreated applies the stored
 * values once binding has happened, so the setters work whether they run before or after the view
 * exists. setSaveButtonEnable has no such fallback and needs the views bound.
 */
package com.obrelor.old.router.Anew.ToolBoxUpFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;

public class ToolBoxUpFragment extends BaseFragment {

    /**
     * Pending values, kept so onActivityCreated can apply them when the setters ran before the
     * views were bound.
     */
    String title;
    View.OnClickListener saveListener;
    int backgroudId;
    int iconId;
    String tips;


    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_toolbox_up_icon)
    ImageView idToolboxUpIcon;
    @BindView(R.id.id_toolbox_up_tips_text)
    TextView idToolboxUpTipsText;
    @BindView(R.id.id_toolbox_up)
    LinearLayout idToolboxUp;


    public ToolBoxUpFragment setUpIcon(int resId){
        this.iconId = resId;
        if (idToolboxUpIcon!=null) {
            idToolboxUpIcon.setImageResource(resId);
        }
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnBack.setOnClickListener(view -> getActivity().onBackPressed());
        headerTitle.setText(title);
        idToolboxUpTipsText.setText(tips);

        // Zero counts as no color chosen, so the layout keeps its own background; a zero passed to
        // setBackground while the view is bound is still applied there.
        if (this.backgroudId!=0) {
            idToolboxUp.setBackgroundColor(this.backgroudId);
        }
        idToolboxUpIcon.setImageResource(iconId);
        tvSave.setOnClickListener(saveListener);

    }

    public ToolBoxUpFragment setTitle(String title){
        this.title = title;
        if (headerTitle!=null){
            headerTitle.setText(title);
        }
        return this;
    }

    public ToolBoxUpFragment setSave(View.OnClickListener saveListener){
        this.saveListener = saveListener;
        if (tvSave!=null) {
            tvSave.setOnClickListener(saveListener);
        }
        return this;
    }

    public ToolBoxUpFragment setBackground(int colorID){
        backgroudId = colorID;
        if(idToolboxUp != null) {
            // When the view is already bound, colorID is applied here as a color value.
            idToolboxUp.setBackgroundColor(colorID);
        }
        return this;
    }

    public ToolBoxUpFragment setUpTips(String tips){
        this.tips = tips;
        if (idToolboxUpTipsText != null) {
            idToolboxUpTipsText.setText(tips);
        }
        return this;
    }

    /**
     * This dereferences tvSave directly, so it may only be called while the views are bound.
     */
    public void setSaveButtonEnable(boolean enable){
        tvSave.setEnabled(enable);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_toolbox_up_view;
    }


}
