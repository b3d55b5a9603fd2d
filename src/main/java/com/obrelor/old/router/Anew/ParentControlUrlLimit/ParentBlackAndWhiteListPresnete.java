/*
 * Shows and edits the URL list and URL limit settings of one parent-control rule for the fragment
 * passed in as the view. The constructor registers itself with that view, and start() then shows
 * the switch, mode and list from the rule. Each edit builds a new immutable rule, keeps it in
 * mRule and sends it with setParentControl. The URL list lives twice: as the urls list shown in
 * the view and as a comma-joined string inside mRule, so modifyUrls keeps both in step and
 * restores both when a save fails.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1202Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ParentBlackAndWhiteListPresnete extends BaseModel implements ParentBlackAndWhiteListContract.ParentBlackAndWhiteListPresente {
    ParentBlackAndWhiteListContract.parentBlackAndWhiteListView mView;
    UcMParentControl.parent_control_rule mRule;
    /**
     * Working copy of the rule's URLs, built in start(); modifyUrls and getUrls need start() to
     * have run first, or this is still null.
     */
    ArrayList<String> urls ;
    /**
     * Set from the type query in start(), true only when the returned limit_type is 3.
     */
    boolean isHasBlackList ;
    public ParentBlackAndWhiteListPresnete(ParentBlackAndWhiteListContract.parentBlackAndWhiteListView view, UcMParentControl.parent_control_rule rule) {
        this.mView = view;
        this.mRule = rule ;
        // Registering here means whoever creates the presenter need not keep a reference to it;
        // the view holds it.
        mView.setPresenter(this);

    }

    @Override
    public void start() {
        // With no rule nothing is shown, and urls stays null.
        if (mRule == null) return;
        mView.showUrlSwitch(mRule.getRestricted()==1);
        // Only when command 1202 is alive is the current type asked for; otherwise the mode is
        // shown with false as its second flag.
        if(Utils.IsModleCmdAlive(1202)) {
            //已添加了白名单协议的获取现有控制模式
            mRequestService.getWhiteOrBlackListType(new ICompletionListener() {
                @Override
                public void onSuccess(final BaseResult result) {
                    Protocal1202Parser tempProtocal1202Parser = (Protocal1202Parser) result;
                    // The rule's own URL limit type is shown together with whether the queried
                    // limit_type equals 3.
                    mView.showSelectMode(mRule.getUrlLimitType(),tempProtocal1202Parser.limit_type==3);
                    isHasBlackList = (tempProtocal1202Parser.limit_type==3);
                }

                @Override
                public void onFailure(final int responseCode) {
                    mView.ErrorHandle(responseCode);
                }
            });
        }else{
            mView.showSelectMode(mRule.getUrlLimitType(),false);
        }
        // Splitting an empty string gives a one-element array holding "", and a trailing comma
        // such as "a.com," gives no extra entry.
        urls = new ArrayList(Arrays.asList(mRule.getUrls().split(",")));
        // Removes the first "" only, so an empty stored string becomes an empty list instead of
        // one blank row.
        urls.remove(""); //删除数组中的""
        // The flag is true when the rule has no URL limit type set or the type is 1; the same test
        // is repeated after every save.
        mView.refreshUrlList(urls,!mRule.hasUrlLimitType()||mRule.getUrlLimitType()==1);
    }

    @Override
    public void modifyUrls(String url, boolean isdel) {
        // URLs are kept lower-case, so removal matches an entry only if it was stored lower-case
        // too.
        url = url.toLowerCase();
        // Snapshot taken before the list changes, used by onFailure to roll back.
        final ArrayList<String> oldUrls = new ArrayList<>(urls);
        if(isdel){//删除url
            urls.remove(url);
        }else {//增加url
            // At most 10 URLs may be added; the 11th is refused with a toast and nothing is sent.
            if (urls.size() == 10) {
                CustomToast.ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(R.string.router_devlist_family_url_maxnum_tip, 10));
                return;
            }
            urls.add(url);
        }
        String s = "";
        // Joins with a trailing comma that is cut off below, e.g. [a.com, b.com] gives
        // "a.com,b.com," and then "a.com,b.com"; an empty list stays "".
        StringBuilder sb = new StringBuilder();
        for(String item : urls){
            sb.append(item+",");
        }
        s = sb.toString();
        if (s.equals("")){
            s = "" ;
        }else{
            s = sb.substring(0,sb.length()-1).toString();
        }
        final UcMParentControl.parent_control_rule oldRule = mRule;
        // Any URL change also turns the restriction on, so the rule is sent with restricted set to
        // 1.
        mRule = mRule.toBuilder().setUrls(s).setRestricted(1).build();
        mRequestService.setParentControl(mRule, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                //成功刷新黑白名单列表
                mView.refreshUrlList(urls,!mRule.hasUrlLimitType()||mRule.getUrlLimitType()==1);
                CustomToast.ShowCustomToast(R.string.common_save_success);

                // Deleting the last URL closes the view once the save succeeds.
                if(urls.size()==0&&isdel){
                    mView.finish();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Restores the list in place, so the object returned by getUrls stays the same
                // one.
                urls.clear();
                urls.addAll(oldUrls);
                // Only the urls and restricted fields are taken back from the old rule; other
                // fields of the current rule are kept.
                mRule = mRule.toBuilder().setUrls(oldRule.getUrls()).setRestricted(oldRule.getRestricted()).build();
                mView.refreshUrlList(urls,!mRule.hasUrlLimitType()||mRule.getUrlLimitType()==1);
                mView.ErrorHandle(responseCode);
               CustomToast.ShowCustomToast(R.string.common_save_failed);
            }
        });




    }

    @Override
    public void changeParentUrlMode(final int mode) {
        // Nothing happens when the mode is already the current one.
        if(mRule.getUrlLimitType()!=mode){
            mRule = mRule.toBuilder().setUrlLimitType(mode).build();
            //防止切换之前，地址列表为空
            if(mRule.getUrls().equals("")){
                if(mRule.hasUrlLimitType()) {
                    switch (mRule.getUrlLimitType()) {
                        case 1:
                            CustomToast.ShowCustomToast(R.string.router_devlist_family_whiteurl_empty_tip);
                            break;
                        case 0:
                            CustomToast.ShowCustomToast(R.string.router_devlist_family_blackurl_empty_tip);
                            break;
                    }
                }else{
                        CustomToast.ShowCustomToast(R.string.router_devlist_family_whiteurl_empty_tip);
                }
                return;
            }
            mRequestService.setParentControl(mRule, new CloudICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {

                }

                @Override
                public void onFailure(final int responseCode) {
                    // On failure the type is set to the opposite of the requested mode, 0 for 1
                    // and 1 for anything else.
                    mRule = mRule.toBuilder().setUrlLimitType(mode==1?0:1).build();
                    mView.ErrorHandle(responseCode);

                }
            });
        }
    }

    @Override
    public ArrayList<String> getUrls() {
        // Returns the live list, not a copy.
        return urls;
    }
    @Override
    public void setUrlLimitSwitch(final boolean isRestricted) {
        // The new restricted flag is stored before the empty-list check, so it stays in mRule when
        // that check returns early.
        mRule = mRule.toBuilder().setRestricted(isRestricted?1:0).build();
        if(isRestricted){
            //防止打开开关后，地址列表为空
            if(mRule.getUrls().equals("")){
                if(mRule.hasUrlLimitType()) {
                    switch (mRule.getUrlLimitType()) {
                        case 1:
                            CustomToast.ShowCustomToast(R.string.router_devlist_family_whiteurl_empty_tip);
                            break;
                        case 0:
                            CustomToast.ShowCustomToast(R.string.router_devlist_family_blackurl_empty_tip);
                            break;
                    }
                }else{
                    CustomToast.ShowCustomToast(R.string.router_devlist_family_whiteurl_empty_tip);
                }
                return;
            }
        }
        mRequestService.setParentControl(mRule, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the restricted flag is flipped back to the value opposite to the one
                // requested.
                mRule = mRule.toBuilder().setRestricted(isRestricted?0:1).build();
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void pause() {

    }
}
