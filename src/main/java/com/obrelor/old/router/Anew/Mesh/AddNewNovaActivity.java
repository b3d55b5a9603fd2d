/*
 * Explains how to add a device, choosing the title, the tip text, the support-link text and which
 * layout parts show from the "type" Intent extra (1, 2 or 3). The tip text carries a clickable
 * part that opens a full-screen popup with a label image chosen by app language. Tapping the
 * support text opens a purchase page in whatever app handles a view Intent, with the address
 * picked by the same type. The back image finishes the screen.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;

public class AddNewNovaActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tvtip)
    TextView tvWtip;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.view_circle)
    View viewCircle;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.router_tip_layout)
    LinearLayout routerTipLayout;
    @BindView(R.id.iv_connect_help)
    ImageView ivConnectHelp;
    /**
     * The language code is compared with "zh", "tw" and "de" to choose the help and label images.
     */
    private String mLan = "";
    /**
     * It is set each time the support text is tapped, just before the view Intent is sent.
     */
    private Uri content_url;
    private int type;
    private String tip = "";
    private String clickString = "";
    private SpannableString str;
    private int start = 0, end = 0;
    private int resId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_add_new_nova);
        ButterKnife.bind(this);
        initValues();

    }

    private void initValues() {
        ivBarMenu.setVisibility(View.GONE);
        mLan = Utils.getLanguageForPlugin();
        // A missing extra counts as 1. Any value other than 1, 2 or 3 skips the switch, leaves the
        // layout's defaults and attaches no clickable tip.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                tvTitleName.setText(R.string.cloud_list_no_dev_router_title);
                routerTipLayout.setVisibility(View.VISIBLE);
                tvSupport.setText(R.string.cloud_list_no_dev_router_link_desc);
                // MyClickText gets the tip view, a full string id and a second string id, and the
                // callback set on it opens the label popup; the same pattern repeats for each
                // type.
                MyClickText router = new MyClickText(mContext, tvTips, R.string.mesh_add_tip3, R.string.no_connect_tips2_click);
                router.setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        showLablePop();
                    }
                });
                break;
            case 2:
                tvTitleName.setText(R.string.add_nova1);
                routerTipLayout.setVisibility(View.GONE);
                tvSupport.setText(R.string.cloud_list_no_dev_mesh_link_desc);
                MyClickText nova = new MyClickText(mContext, tvTips, R.string.cloud_list_no_dev_mesh_tip, R.string.no_connect_tips2_click);
                nova.setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        showLablePop();
                    }
                });
                break;
            case 3:
                // Only type 3 hides the circle view and changes the second tip text.
                viewCircle.setVisibility(View.GONE);
                tvTitleName.setText(R.string.add_weiqi);
                tvWtip.setText(R.string.add_weiqi_title_tip);
                routerTipLayout.setVisibility(View.GONE);
                tvSupport.setText(R.string.cloud_list_no_dev_router_link_desc);
                MyClickText weiqi = new MyClickText(mContext, tvTips, R.string.noConnect_weiqi_wifiInfo, R.string.no_connect_tips2_click);
                weiqi.setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        showLablePop();
                    }
                });
                break;
        }
        // Any language other than "zh" or "tw" keeps the layout's default help image.
        if(mLan.equals("zh")){
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_ch);
        }else if(mLan.equals("tw")){
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_tw);
        }
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_support})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.tv_support:
                Intent supportIntent = new Intent();
                supportIntent.setAction("android.intent.action.VIEW");
                // Type 2 gets the mesh purchase page; types 1 and 3, and any other value, get the
                // router page.
                if (type == 2) {
                    content_url = Uri.parse("http://api1.cloud.router.example/app/purchase_link/nova/v1");
                } else {
                    content_url = Uri.parse("http://api1.cloud.router.example/app/purchase_link/router/v1");
                }
                supportIntent.setData(content_url);
                startActivity(supportIntent);
                break;
        }

    }

    private void showLablePop() {
        PopupWindow result;
        // The layout is inflated with a null parent because it becomes the popup's content view
        // rather than a child of this screen.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_pop_lable_layout, null);
        ImageView ivLable = (ImageView) view.findViewById(R.id.iv_lable);
        ImageView ivClose = (ImageView) view.findViewById(R.id.support_close);

        // The label depends only on language, not on type. "zh" shows the router label, while
        // "de", "tw" and every other language show one of the nova labels.
        if(mLan.equals("zh")){
            ivLable.setImageResource(R.mipmap.ic_router_lable);
        }else if(mLan.equals("de")){
            ivLable.setImageResource(R.mipmap.ic_nova_lable_de);
        }else if(mLan.equals("tw")){
            ivLable.setImageResource(R.mipmap.ic_nova_lable_tw);
        }else {
            ivLable.setImageResource(R.mipmap.ic_nova_lable);
        }

        // The popup is sized to fill the screen, so it covers the whole activity.
        result = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        result.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside do not dismiss the popup, so the close icon's listener below is how this
        // code dismisses it.
        result.setOutsideTouchable(false);
        result.setAnimationStyle(R.style.mesh_pop_anime);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.dismiss();
            }
        });

        // The popup is anchored on the decor view and centred with no offset.
        result.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    protected void initPresenter() {

    }
}
